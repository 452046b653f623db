/*
 * Holds one reusable composable lambda that draws the left-arrow icon from LorrevioIcons at 24
 * dp, with "BackButton" as its content description.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.common.LorrevioIcons

object `ComposableSingletons$BackButtonKt` {
    /**
     * As a val on an object, this lambda is created once, and every caller shares that same
     * instance.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        // Icon
        Icon(
            painter = painterResource(id = LorrevioIcons.arrowLeft),
            contentDescription = "BackButton",
            modifier = Modifier.size(24.dp),
        )
    }
}
