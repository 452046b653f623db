/*
 * Wraps Material's CircularProgressIndicator so every spinner starts from one shared set of
 * defaults. Callers override only what they need, as OverlayLoading does with its 3dp stroke.
 */
package com.lorrevio.lorrevio.core.designsystem.loader

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The only way we should show circular loading in the app. By having this as the source to show
 * loading we can customize how we want loading to look across the app by updating the colors
 * provided here.
 */
@Composable
fun PrimaryCircularLoader(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = 2.dp,
    trackColor: Color = ProgressIndicatorDefaults.circularTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
) {
    // No progress value is passed, so this is the indeterminate form that spins continuously.
    // Colors and the cap come from ProgressIndicatorDefaults unless they are overridden.
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        trackColor = trackColor,
        strokeCap = strokeCap,
    )
}
