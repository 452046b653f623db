/*
 * Draws a round on/off toggle whose state is held entirely by the caller: PrimaryCheckBox takes
 * the current checked value and reports the requested new value through onCheckedChange, keeping
 * no state of its own. Unchecked, it shows a hairline gray ring over the theme's
 * closeBtnBackground. Checked, it fills with primary500 and draws a white tick. The preview
 * renders the unchecked state inside LorreVioTheme.
 */
package com.lorrevio.lorrevio.core.designsystem.checkbox

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.common.LorrevioIcons
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.core.designsystem.theme.closeBtnBackground
import com.lorrevio.lorrevio.core.designsystem.theme.gray300
import com.lorrevio.lorrevio.core.designsystem.theme.primary500

@Composable
fun PrimaryCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    // Only the container colours are overridden. IconToggleButton picks containerColor or
    // checkedContainerColor from the checked flag, so the fill switches without any branching
    // here.
    val colors = IconButtonDefaults.outlinedIconToggleButtonColors(
        containerColor = MaterialTheme.colorScheme.closeBtnBackground,
        checkedContainerColor = primary500,
    )

    IconToggleButton(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .border(Dp.Hairline, gray300, CircleShape)
            .size(size),
        colors = colors
    ) {
        // The tick is left out of composition rather than hidden, so an unchecked box shows only
        // its fill and border.
        if (checked) {
            Icon(
                painterResource(id = LorrevioIcons.tick),
                contentDescription = "TickIcon",
                modifier = Modifier,
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun PrimaryCheckBoxPreview() {
    LorreVioTheme {
        PrimaryCheckBox(checked = false, onCheckedChange = {})
    }
}
