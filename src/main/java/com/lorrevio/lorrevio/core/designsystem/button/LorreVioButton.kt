/*
 * The base of the themed button variants in Buttons.kt: a filled tonal button holding one text
 * label in the given style. Colors and border come from the caller. The file also holds the
 * light/dark preview annotation the button previews use.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
fun LorreVioButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.filledTonalButtonColors(),
    border: BorderStroke? = null,
) {
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        border = border,
    ) {
        Text(text = text, style = textStyle)
    }
}

/** Previews the annotated composable in the light and the dark theme. */
@PreviewLightDark
annotation class PreviewLightDarkTheme
