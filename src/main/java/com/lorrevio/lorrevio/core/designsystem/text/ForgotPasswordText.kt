/*
 * Shows the forgot-password string as a one-line link with a hand-drawn Primary600 underline, and
 * calls onClick when the text or underline is tapped. The underline width is not known up front:
 * the text reports its measured pixel width into state, and the divider reads it back as dp.
 */
package com.lorrevio.lorrevio.core.designsystem.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.theme.Primary600

@Composable
fun ForgotPasswordText(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same source survives recomposition; with indication set to null, a tap
    // shows no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
    ) {
        // Pixel width, starting at 0, so the first frame draws a zero-width underline until the
        // text has been measured.
        var textWidth by remember { mutableIntStateOf(0) }
        Text(
            text = stringResource(R.string.forgot_password),
            modifier = Modifier.onSizeChanged {
                // Writing this state causes a recomposition that widens the divider; LocalDensity
                // converts pixels to dp, e.g. 300px at density 2.0 becomes 150dp.
                textWidth = it.width
            },
            color = Primary600,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )

        // Draw a 1dp divider to simulate a underline below the text
        HorizontalDivider(
            modifier = Modifier
                .width(with(LocalDensity.current) { textWidth.toDp() }),
            thickness = 1.dp,
            color = Primary600
        )
    }
}
