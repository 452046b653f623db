/*
 * Draws a clickable close icon: a Material 3 IconButton passes each tap to the caller's onClick
 * and shows the close drawable from LorrevioIcons.
 */
package com.lorrevio.lorrevio.core.designsystem.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.common.LorrevioIcons

@Composable
fun CloseIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The caller's modifier shapes only the button, while the icon inside always stays at 24
        // dp.
        Icon(
            painter = painterResource(id = LorrevioIcons.close),
            contentDescription = "CloseIcon",
            modifier = Modifier.size(24.dp)
        )
    }
}
