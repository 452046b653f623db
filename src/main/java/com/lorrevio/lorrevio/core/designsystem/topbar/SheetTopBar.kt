/*
 * Draws a centered top bar for a sheet. It shows the given title in the theme's titleLarge style
 * and puts a close icon among the trailing actions.
 */
package com.lorrevio.lorrevio.core.designsystem.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.core.designsystem.icon.CloseIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetTopBar(
    closeClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) {
    // Only the container color is overridden; title and action colors keep the center-aligned top
    // app bar defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    )

    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier,
                style = MaterialTheme.typography.titleLarge,
            )
        },
        modifier = modifier,
        actions = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // closeClick is passed to CloseIcon unchanged, and the bar keeps no state, so
                // dismissing the sheet is left to the caller.
                CloseIcon(closeClick, Modifier)
                // The trailing 16 dp spacer keeps the icon inset from the bar's end edge.
                Spacer(Modifier.width(16.dp))
            }
        },
        colors = colors,
    )
}
