/*
 * Shows a modal alert dialog with an optional centred title, a description and one full-width
 * button. The composable keeps no state of its own, so the caller must track whether it is visible
 * and stop composing it when onDismissRequest fires. The same callback runs for the button, for a
 * tap outside and for any other dismiss the dialog properties allow, so the caller cannot tell
 * these apart.
 */
package com.lorrevio.lorrevio.core.designsystem.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

/**
 * The default properties keep dismissOnClickOutside on; passing a custom DialogProperties replaces
 * that whole object, so each flag must then be set by the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrimaryDialog(
    onDismissRequest: () -> Unit,
    title: String,
    description: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(
        dismissOnClickOutside = true,
    ),
) {
    // BasicAlertDialog draws no surface of its own, so the Card below supplies the background,
    // shape and inner padding.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        properties = properties,
    ) {
        // Only the colours are taken from the elevated defaults; the container uses the theme's
        // surfaceContainerHigh colour.
        val colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        )
        Card(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(20.dp),
            colors = colors,
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A blank title, such as "" or "   ", skips both the title and its 8dp spacer, so
                // the description then sits directly under the 24dp top padding.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier,
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 18.sp,
                        color = Color.Black,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The explicit size, weight, spacing and line height override the matching values
                // of bodyLarge, and the style supplies only what is left.
                Text(
                    text = description,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily.Default,
                    letterSpacing = 0.5.sp,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The Column pads only the top, so this divider and the button below run edge to
                // edge across the card.
                HorizontalDivider(modifier = Modifier, thickness = Dp.Hairline)
                // Empty content padding and a square shape let the button fill the whole 54dp
                // strip as its touch target.
                TextButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    contentPadding = PaddingValues(),
                    shape = RoundedCornerShape(0.dp),
                ) {
                    Text(
                        text = buttonText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        color = Color.Black,
                    )
                }
            }
        }
    }
}
