/*
 * Shows a confirmation dialog with a title, a centered description and a row of two equal-width
 * buttons below a thin divider. The composable holds no state, so the caller decides when it is
 * shown. The action button calls only onConfirm and does not close the dialog, so the caller
 * must also hide it there if it should close. The cancel button, the back press and an outside tap
 * (when the properties allow it) all go to onDismissRequest.
 */
package com.lorrevio.lorrevio.core.designsystem.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.theme.grayIron500

/**
 * The default button labels come from string resources during composition, so they follow the
 * current locale. The default properties turn off dismissal on an outside tap, so by default only
 * the back press and the cancel button call onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    titleText: String,
    descriptionText: String,
    modifier: Modifier = Modifier,
    confirmBtnText: String = stringResource(R.string.ok),
    cancelText: String = stringResource(R.string.cancel),
    confirmBtnColor: Color = Color.Black,
    properties: DialogProperties = DialogProperties(dismissOnClickOutside = false),
) {
    // The caller's modifier goes to the dialog window content, not to the inner Card, so sizing
    // applied through it affects the whole dialog.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        properties = properties
    ) {
        // The 16dp horizontal padding keeps the rounded card away from the edges of the dialog
        // area.
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            )
        ) {
            // Only top padding is set because the fixed-height button row forms the bottom edge of
            // the card.
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = titleText,
                    color = Color.Black,
                    lineHeight = 18.sp,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // In Compose Text, explicit parameters such as fontSize and lineHeight take
                // precedence over the matching fields of the bodyLarge style. Here bodyLarge
                // supplies only the attributes that are not set directly.
                Text(
                    text = descriptionText,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    letterSpacing = .5.sp,
                    fontFamily = FontFamily.Default,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Dp.Hairline draws a divider one physical pixel thick at any screen density.
                HorizontalDivider(thickness = Dp.Hairline)

                // The row is fixed at 54dp tall. Each button uses weight 1f, so the two buttons
                // split the width left over after the vertical divider equally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Zero corner radius and empty content padding let the button's touch and
                    // ripple area fill its whole half of the row as a plain rectangle.
                    TextButton(
                        onClick = onConfirm,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(0.dp),
                        contentPadding = PaddingValues()
                    ) {
                        Text(
                            text = confirmBtnText,
                            color = confirmBtnColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                        )
                    }
                    VerticalDivider(thickness = Dp.Hairline)

                    // Cancel reuses onDismissRequest, so tapping it behaves exactly like
                    // dismissing the dialog with the back press.
                    TextButton(
                        onClick = onDismissRequest,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(0.dp),
                        contentPadding = PaddingValues()
                    ) {
                        Text(
                            text = cancelText,
                            color = grayIron500,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                        )
                    }
                }
            }
        }
    }
}
