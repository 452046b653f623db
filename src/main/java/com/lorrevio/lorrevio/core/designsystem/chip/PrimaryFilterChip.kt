/*
 * Renders a removable filter label: a flat, bordered card holding the text followed by a small
 * close icon. A click anywhere on the padded row calls onClick with the chip's own text, so a
 * caller showing several chips can tell which one was pressed from that string alone. Two chips
 * with the same text therefore report the same value. Shape, colours, border and text style can be
 * overridden, and their defaults are read from MaterialTheme, so they follow the surrounding
 * theme.
 */
package com.lorrevio.lorrevio.core.designsystem.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.common.LorrevioIcons
import com.lorrevio.lorrevio.core.designsystem.theme.closeBtnBackground
import com.lorrevio.lorrevio.core.designsystem.theme.closeBtnBorder
import com.lorrevio.lorrevio.core.designsystem.theme.grayIron500

@Composable
fun PrimaryFilterChip(
    onClick: (String) -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelSmall,
    shape: Shape = RoundedCornerShape(6.dp),
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.closeBtnBackground
    ),
    stroke: BorderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.closeBtnBorder),
) {
    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = stroke,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        )
    ) {
        // clickable is applied before padding, so the padding is part of the touch area and the
        // whole row inside the card responds, not just the text and icon.
        Row(
            modifier = Modifier
                .clickable { onClick(text) }
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    end = 6.dp,
                    bottom = 4.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text colour is always onBackground, whatever content colour is passed in colors.
            Text(
                text = text,
                modifier = Modifier,
                style = style,
                color = MaterialTheme.colorScheme.onBackground
            )

            Spacer(modifier = Modifier.width(2.dp))

            // The 1dp top padding shifts the 16dp icon slightly down within the vertically centred
            // row.
            Icon(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .size(16.dp),
                painter = painterResource(id = LorrevioIcons.close),
                tint = grayIron500,
                contentDescription = "AssistChip"
            )
        }
    }
}
