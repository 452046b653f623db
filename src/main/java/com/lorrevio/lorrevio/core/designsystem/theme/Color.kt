/*
 * Defines a fixed palette and ColorScheme extension colors for icons, text, buttons, text fields,
 * sheets and dialogs. Each extension reads isLight and picks a light or dark palette entry.
 * isLight is true when the scheme's background luminance is above 0.5, so the choice follows the
 * background of whatever scheme is active, static or dynamic, rather than a theme flag. With the
 * static schemes, the white light background gives isLight true and GrayIron900 gives false.
 */
package com.lorrevio.lorrevio.core.designsystem.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// gray palette
val GrayIron950 = Color(0xFF131316)
val GrayIron900 = Color(0xFF18181B)
val GrayIron800 = Color(0xFF26272B)
val GrayIron700 = Color(0xFF3F3F46)
val GrayIron600 = Color(0xFF51525C)
val GrayIron500 = Color(0xFF70707B)
val GrayIron400 = Color(0xFFA0A0AB)
val GrayIron300 = Color(0xFFD1D1D6)
val GrayIron200 = Color(0xFFE4E4E7)
val GrayIron100 = Color(0xFFF4F4F5)
val Gray300 = Color(0xFFD0D5DD)

// dark palette
val CarbonDarkest = Color(0xFF24262B)

// accent palette
val Primary600 = Color(0xFFC2A272)
val Primary500 = Color(0xFFE4C18B)
val Primary400 = Color(0xFFE9CDA2)
val Primary200 = Color(0xFFF4E6D1)

// others
val Error = Color(0xFFF97066)

val NonReverseAction = Color(0xFFF04438)

// lower-case names used beside the ones above; the JVM names keep clear of their getters
@get:JvmName("gray300Color") val gray300 = Gray300
@get:JvmName("primary500Color") val primary500 = Primary500
@get:JvmName("grayIron500Color") val grayIron500 = GrayIron500
@get:JvmName("grayIron700Color") val grayIron700 = GrayIron700
@get:JvmName("nonReverseActionColor") val nonReverseAction = NonReverseAction

// extension of color scheme
val ColorScheme.isLight get() = background.luminance() > 0.5

// icons
val ColorScheme.backgroundIconTint: Color get() = if (isLight) GrayIron100 else GrayIron950

// texts
val ColorScheme.subTitleText: Color get() = if (isLight) GrayIron500 else GrayIron300

// button
val ColorScheme.tertiaryBtnBorder: Color get() = if (isLight) GrayIron400 else GrayIron700
val ColorScheme.discourageBtnText: Color get() = if (isLight) GrayIron500 else GrayIron400
val ColorScheme.discourageBtnBorder: Color get() = if (isLight) GrayIron200 else GrayIron700

// text field
val ColorScheme.closeBtnBackground: Color get() = if (isLight) Color.Transparent else GrayIron800
/**
 * Text fields and the close button get a transparent fill in light mode and a GrayIron800 fill in
 * dark mode. In light mode a GrayIron200 border outlines them.
 */
val ColorScheme.closeBtnBorder: Color get() = if (isLight) GrayIron200 else GrayIron800
val ColorScheme.textFieldBackground: Color get() = if (isLight) Color.Transparent else GrayIron800
val ColorScheme.textFieldBorder: Color get() = if (isLight) GrayIron200 else GrayIron800
val ColorScheme.placeholderText: Color get() = if (isLight) GrayIron500 else GrayIron400
val ColorScheme.emailText: Color get() = if (isLight) Color.Black else GrayIron300

/**
 * These disabled primary colors give a pale accent fill in light mode and gray in dark mode.
 */
val ColorScheme.primaryBtnDisabled: Color get() = if (isLight) Primary200 else GrayIron700
val ColorScheme.primaryTextDisabled: Color get() = if (isLight) GrayIron500 else Color.White

/**
 * Sheet text fields get their own colors, separate from the plain text field set above, so they
 * sit on sheet surfaces.
 */
val ColorScheme.sheetTextFieldContainer: Color get() = if (isLight) Color.White else GrayIron900
/**
 * Both branches return GrayIron500, so this placeholder color is the same in both modes.
 */
val ColorScheme.sheetTextFieldPlaceHolderText: Color get() = if (isLight) GrayIron500 else GrayIron500
val ColorScheme.sheetTextFieldBorder: Color get() = if (isLight) GrayIron200 else GrayIron900
val ColorScheme.sheetTextFieldText: Color get() = if (isLight) Color.Black else Color.White

// confirmation dialog
val ColorScheme.confirmationDialogTitle: Color get() = if (isLight) Color.Black else Color.White
/**
 * In dialogs, the subtitle and the cancel button share one gray, while the title and the OK button
 * use full black or white.
 */
val ColorScheme.confirmationDialogSubTitle: Color get() = if (isLight) GrayIron600 else GrayIron200
val ColorScheme.confirmationDialogCancelBtn: Color get() = if (isLight) GrayIron600 else GrayIron200
val ColorScheme.confirmationDialogOkBtn: Color get() = if (isLight) Color.Black else Color.White

// getter-style access to the colors above; the JVM names keep clear of the property getters
@JvmName("getErrorOf") fun getError() = Error
@JvmName("subTitleTextColor") fun ColorScheme.getSubTitleText() = subTitleText
@JvmName("sheetTextFieldTextColor") fun ColorScheme.getSheetTextFieldText() = sheetTextFieldText
@JvmName("getPlaceholderTextOf") fun getPlaceholderText(scheme: ColorScheme) = scheme.placeholderText
@JvmName("getTextFieldBackgroundOf") fun getTextFieldBackground(scheme: ColorScheme) = scheme.textFieldBackground
@JvmName("getTextFieldBorderOf") fun getTextFieldBorder(scheme: ColorScheme) = scheme.textFieldBorder
@JvmName("getSheetTextFieldTextOf") fun getSheetTextFieldText(scheme: ColorScheme) = scheme.sheetTextFieldText
@JvmName("getSheetTextFieldContainerOf") fun getSheetTextFieldContainer(scheme: ColorScheme) = scheme.sheetTextFieldContainer
@JvmName("getSheetTextFieldPlaceHolderTextOf") fun getSheetTextFieldPlaceHolderText(scheme: ColorScheme) = scheme.sheetTextFieldPlaceHolderText
@JvmName("getSheetTextFieldBorderOf") fun getSheetTextFieldBorder(scheme: ColorScheme) = scheme.sheetTextFieldBorder
