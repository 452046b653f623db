/*
 * Renders lists of strings as bulleted text in two ways. BulletTextColumn stacks one BulletText
 * per string: BulletText draws a 5.dp circle, and BaseBulletContent lays that dot out beside the
 * text in a Row. BulletTextColumn2 draws no separate dot and puts a bullet character inside a
 * single Text, using a paragraph indent for wrapped lines. Both columns pass spacing and alignment
 * straight to Column, and an empty list gives an empty column.
 */
package com.lorrevio.lorrevio.core.designsystem.text

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorrevio.lorrevio.core.designsystem.theme.getSubTitleText

@Composable
fun BulletTextColumn(
    textRows: List<String>,
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    horizontal: Alignment.Horizontal = Alignment.Start
) {
    Column(
        modifier = modifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal
    ) {
        // Rows are drawn in list order, and duplicate strings each get their own bullet.
        textRows.forEach {
            BulletText(it)
        }
    }
}

@Composable
fun BulletTextColumn2(
    textRows: List<String>,
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    horizontal: Alignment.Horizontal = Alignment.Start
) {

    // Hanging indent so wrapped lines align after the bullet
    val hangingIndentStyle = ParagraphStyle(
        textIndent = TextIndent(
            firstLine = 0.sp,
            restLine = 12.sp
        )
    )


    Column(
        modifier = modifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal
    ) {
        textRows.forEach {
            // A new annotated string is built for every row, so the indent style applies to each
            // row's own paragraph.
            val annotatedString = buildAnnotatedString {
                withStyle(hangingIndentStyle) {
                    append("•")
                    // The two tabs set the first-line gap. Wrapped lines start a fixed 12.sp in
                    // from the restLine indent, whatever width the bullet and tabs take.
                    append("\t")
                    append("\t")
                    append(it)
                }
            }
            // Uses weight W600, while BulletText uses W400, so the two column styles differ in
            // weight.
            Text(
                text = annotatedString,
                color = MaterialTheme.colorScheme.getSubTitleText(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600
            )
        }
    }
}


@Composable
fun BulletText(
    text: String,
    modifier: Modifier = Modifier
) {
    BaseBulletContent(
        dotContent = {
            Canvas(
                modifier = Modifier.size(5.dp)
            ) {
                // The dot color is fixed and does not follow the theme's subtitle color used for
                // the text.
                drawCircle(Color.Black)
            }
        },
        bulletContent = {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.getSubTitleText(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        },
        modifier = modifier
    )
}

@Composable
fun BaseBulletContent(
    dotContent: @Composable () -> Unit,
    bulletContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Row centers children vertically. Aligning this Box to Top with 8.dp of padding keeps
        // the dot by the first line when the text wraps to several lines.
        Box(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = 8.dp)
        ) {
            dotContent()
        }
        Spacer(Modifier.width(6.dp))
        bulletContent()
    }
}
