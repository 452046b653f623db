/*
 * Draws a bottom sheet header with the title centred in a Box and a close icon laid over its right
 * edge. Tapping the icon calls the caller's closeClick. The Box's size and padding come only from
 * the given modifier.
 */
package com.lorrevio.lorrevio.core.designsystem.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.core.designsystem.icon.CloseIcon

@Composable
fun BottomSheetTitle(
    closeClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )

        // The Row is aligned separately from the Text and both sit in the same Box, so a long
        // title can run under the icon.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CloseIcon(
                onClick = closeClick,
                modifier = Modifier
            )
            // The Spacer comes after the icon, so it leaves an 8dp gap between the icon and the
            // right edge.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }

}
