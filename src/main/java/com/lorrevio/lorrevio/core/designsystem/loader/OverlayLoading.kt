/*
 * Shows a blocking loading spinner: a dialog with no way to dismiss it holds a card that contains
 * the shared circular loader. The BoxScope variant centers that dialog inside a parent Box.
 */
package com.lorrevio.lorrevio.core.designsystem.loader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * Can only be called inside a Box, because the centering relies on BoxScope.align.
 */
@Composable
fun BoxScope.PrimaryOverlayLoading(modifier: Modifier = Modifier) {
    // The center alignment comes first, and the caller's modifier is chained after it.
    OverlayLoading(modifier = Modifier.align(Alignment.Center).then(modifier))
}

/**
 * The default way to show loading while an async action is taking a few seconds.
 *
 * This layer is a full-screen overlay and cannot be dismissed. Loading is only used if it is
 * displayed and should automatically be removed once the action is completed.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OverlayLoading(modifier: Modifier = Modifier) {
    // onDismissRequest does nothing, and back press and outside clicks are both off, so the
    // overlay stays until the caller stops composing it. With usePlatformDefaultWidth off, the
    // card keeps its own size.
    BasicAlertDialog(
        onDismissRequest = {},
        modifier = modifier,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) {
        Card(
            modifier = Modifier.wrapContentSize(),
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        ) {
            // 16dp of padding on each side of a 40dp indicator makes the card content 72dp square
            // (16 + 40 + 16).
            PrimaryCircularLoader(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .size(40.dp),
                strokeWidth = 3.dp,
            )
        }
    }
}
