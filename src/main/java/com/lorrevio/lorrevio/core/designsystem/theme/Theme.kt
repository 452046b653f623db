/*
 * Chooses a Material 3 color scheme and applies it with the app's Typography through
 * MaterialTheme. It uses a dynamic scheme when one is requested and the device supports it, and
 * otherwise a fixed light or dark scheme built from the palette in Color.kt. The extension colors
 * then work out light or dark from whichever scheme's background is active.
 */
package com.lorrevio.lorrevio.core.designsystem.theme

import android.os.Build

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The white background makes isLight true for this scheme.
 */
private val LightColorScheme = lightColorScheme(
    primary = Primary500,
    onPrimary = GrayIron800,
    secondary = GrayIron100,
    onSecondary = GrayIron500,
    tertiary = Color.Transparent,
    onTertiary = GrayIron800,
    background = Color.White,
    onBackground = Color.Black,
    onSurface = GrayIron500,
    onSurfaceVariant = GrayIron200,
    surfaceContainerHigh = Color.White,
    surfaceContainerLow = Color.White,
)

/**
 * Its GrayIron900 background makes isLight false. surfaceContainerHigh stays white here, as in the
 * light scheme.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Primary400,
    onPrimary = GrayIron800,
    secondary = GrayIron800,
    onSecondary = Color.White,
    tertiary = GrayIron700,
    onTertiary = Color.White,
    background = GrayIron900,
    onBackground = Color.White,
    onSurface = GrayIron500,
    onSurfaceVariant = GrayIron600,
    surfaceContainerHigh = Color.White,
    surfaceContainerLow = GrayIron800,
)

/**
 * Both flags default to false, so callers get the static light scheme unless they ask otherwise.
 * The theme does not read the system dark setting on its own.
 */
@Composable
fun LorreVioTheme(
    darkTheme: Boolean = false,
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // The dynamic branch is checked first. Below API 31 (S) a dynamicColor request falls through
    // to the static schemes, chosen by darkTheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The context is only read when a dynamic scheme is built from it.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
