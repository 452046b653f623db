/*
 * Draws a row of small rounded bars, one per page, to show which page is displayed. The bar whose
 * index equals currentPage is filled with Primary600 and every other bar uses the theme's
 * discourageBtnBorder color. Nothing is remembered, so the caller must pass a new currentPage to
 * move the highlight.
 */
package com.lorrevio.lorrevio.core.designsystem.pageindicator

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.core.designsystem.theme.Primary600
import com.lorrevio.lorrevio.core.designsystem.theme.discourageBtnBorder

/**
 * width and height are dp counts; the default RoundedCornerShape(50) rounds each corner by half
 * the bar's size, giving pill-shaped ends.
 */
@Composable
fun PrimaryPageIndicator(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    width: Int = 20,
    height: Int = 3,
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = modifier) {
        // Loop through each page and draw a different color based on if it's the current displayed page
        repeat(pageCount) { index ->
            val color = if (index == currentPage) {
                // If currentPage is negative or not below pageCount, no bar matches and none is
                // highlighted; a pageCount of zero draws an empty row.
                Primary600
            } else {
                MaterialTheme.colorScheme.discourageBtnBorder
            }
            Box(
                modifier = Modifier
                    .width(width.dp)
                    .clip(shape)
                    .height(height.dp)
                    .background(color)
            )
            // A 4dp gap follows every bar, the last included, so three default bars take 3 × (20 +
            // 4) = 72dp.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
