/*
 * Draws an outlined, always-enabled button whose content is an image followed by a text label in a
 * single row, coloured from the app's theme.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.core.designsystem.theme.textFieldBackground
import com.lorrevio.lorrevio.core.designsystem.theme.textFieldBorder

/**
 * The caller supplies the click handler, image and label. The modifier applies only to the outer
 * button, not to the inner row. Corners default to a 12 dp radius.
 */
@Composable
fun PrimaryIconButton(
    onClick: () -> Unit,
    painter: Painter,
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    buttonShape: Shape = RoundedCornerShape(12.dp),
) {
    // Because enabled is fixed to true, the button always reacts to clicks. Its fill and 1 dp
    // border take their colours from the colorScheme extensions textFieldBackground and
    // textFieldBorder.
    OutlinedIconButton(
        modifier = modifier,
        onClick = onClick,
        enabled = true,
        shape = buttonShape,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = MaterialTheme.colorScheme.textFieldBackground,
        ),
        border = BorderStroke(1.dp, color = MaterialTheme.colorScheme.textFieldBorder),
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Color.Unspecified turns off tinting, so the painter's own colours are drawn
                // unchanged.
                Icon(
                    modifier = Modifier,
                    painter = painter,
                    contentDescription = "ButtonIcon",
                    tint = Color.Unspecified,
                )
                // A fixed 12 dp gap separates the image from the label.
                Spacer(Modifier.width(12.dp))
                // The explicit W600 weight overrides any weight carried in textStyle.
                Text(
                    modifier = Modifier,
                    text = text,
                    fontWeight = FontWeight.W600,
                    style = textStyle
                )
            }
        }
    )
}
