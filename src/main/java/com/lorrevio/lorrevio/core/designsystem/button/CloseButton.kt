/*
 * Draws a pill-shaped Material3 Button for closing something, with every visual parameter
 * defaulting to theme values so callers normally pass only onClick and a modifier. The default
 * colors read closeBtnBackground and closeBtnBorder from the enclosing MaterialTheme color scheme
 * at composition time. Callers can still override colors, border or shape individually.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.core.designsystem.theme.closeBtnBackground
import com.lorrevio.lorrevio.core.designsystem.theme.closeBtnBorder

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        containerColor = MaterialTheme.colorScheme.closeBtnBackground,
    ),
    border: BorderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.closeBtnBorder),
    shape: Shape = RoundedCornerShape(50),
) {
    // The default RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, so
    // a square button becomes a circle and a wider one becomes a capsule.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border,
        content = `ComposableSingletons$CloseButtonKt`.`lambda-1`,
    )
}

@PreviewLightDarkTheme
@PreviewFontScale
@Composable
private fun CloseButtonPreview() {
    LorreVioTheme(content = `ComposableSingletons$CloseButtonKt`.`lambda-3`)
}
