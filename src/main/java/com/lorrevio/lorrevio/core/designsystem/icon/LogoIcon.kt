/*
 * Shows the app logo drawable from LorrevioIcons as a Material 3 Icon, plus a preview that
 * renders it inside the app theme.
 */
package com.lorrevio.lorrevio.core.designsystem.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.common.LorrevioIcons
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme

@Composable
fun LogoIcon(modifier: Modifier = Modifier) {
    // No size is set here, so the logo's size comes only from the caller's modifier.
    Icon(
        painter = painterResource(id = LorrevioIcons.lorrevioLogo),
        contentDescription = "LorreVioLogo",
        modifier = modifier,
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

@Preview
@Composable
private fun LogoIconPreview() {
    LorreVioTheme {
        Surface {
            LogoIcon(modifier = Modifier.size(40.dp))
        }
    }
}
