/*
 * Holds three reusable composable lambdas built around CloseButton. lambda-1 is row-scoped text
 * that shows the close string in the onSecondary color with bodySmall style. lambda-2 renders
 * CloseButton with a no-op click, and lambda-3 places lambda-2 on a Surface in the theme
 * background color.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorrevio.lorrevio.R

object `ComposableSingletons$CloseButtonKt` {
    /**
     * The RowScope receiver lets this text fill a row-scoped content slot, such as a button's
     * content.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        // Text
        Text(
            text = stringResource(id = R.string.close),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit = {
        // CloseButton
        CloseButton({ })
    }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable () -> Unit = {
        // Surface
        Surface(color = MaterialTheme.colorScheme.background, content = `lambda-2`)
    }
}
