/*
 * Defines the Material 3 typography used by the app's theme. It overrides five text styles: one
 * display size and four body or label sizes. All five share one font family and 0.5 sp letter
 * spacing, and differ only in weight, size and line height.
 */
package com.lorrevio.lorrevio.core.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every overridden style reads this single value, so changing it swaps the font for all five at
 * once.
 */
private val appFontFamily = FontFamily.Default

/**
 * Slots not listed here, such as the titleLarge used by SheetTopBar, keep the Material 3 default
 * styles.
 */
val Typography = Typography(
    displayMedium = TextStyle(
        fontFamily = appFontFamily,
        fontWeight = FontWeight.W800,
        fontSize = 36.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 40.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp,
    ),
    bodySmall = TextStyle(
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 14.sp,
    ),
    labelSmall = TextStyle(
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 13.sp,
    ),
)
