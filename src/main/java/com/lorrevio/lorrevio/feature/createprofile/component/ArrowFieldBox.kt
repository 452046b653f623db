/*
 * Draws a labelled, clickable box that shows either a chosen value or a placeholder, with a
 * right-arrow icon. Typing is not possible here; a tap only calls onClick. The function holds no
 * state, so the caller must pass the new value after handling the click. Whether value is blank
 * decides both the text shown and its color.
 */
package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.common.LorrevioIcons
import com.lorrevio.lorrevio.core.designsystem.theme.placeholderText
import com.lorrevio.lorrevio.core.designsystem.theme.textFieldBackground
import com.lorrevio.lorrevio.core.designsystem.theme.textFieldBorder
import kotlin.text.isBlank

@Composable
fun ArrowFieldBox(
    onClick: () -> Unit,
    labelText: String,
    placeholderText: String,
    value: String,
    modifier: Modifier = Modifier,
    isRequired: Boolean = true
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = buildAnnotatedString {
                append(labelText)
                // isRequired defaults to true, so the label gets a red asterisk unless the caller
                // passes false; for example "Name" is shown as "Name*".
                if (isRequired) {
                    withStyle(SpanStyle(color = Color.Red)) {
                        append('*')
                    }
                }
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Keeps an 8dp gap between the label and the box.
        Spacer(modifier = Modifier.height(8.dp))
        // Passing onClick to the Card makes its whole area tappable and gives it the card's click
        // feedback.
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(size = 6.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.textFieldBackground,
            ),
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.textFieldBorder
            )
        ) {
            // This local shadows the parameter of the same name. From here on it holds the text to
            // display: value when it has any non-whitespace character, otherwise the placeholder.
            // For example, a value of "  " counts as blank and shows the placeholder.
            val placeholderText = if (value.isBlank()) placeholderText else value
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 13.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses the same blank test as above, so a real value is drawn in onBackground and
                // a placeholder in the placeholderText color.
                Text(
                    text = placeholderText,
                    color = if (value.isNotBlank()) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.placeholderText
                )
                // The weighted spacer fills the leftover width, which pushes the arrow to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The fixed contentDescription is what accessibility services announce for the
                // arrow.
                Icon(
                    painter = painterResource(id = LorrevioIcons.arrowRight),
                    contentDescription = "RightArrowIcon",
                )
            }
        }
    }
}
