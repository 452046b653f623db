/*
 * Holds two identical composable lambdas that draw the logo icon with an empty modifier, each
 * created once as a top-level value.
 */
package com.lorrevio.lorrevio.core.designsystem.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorrevio.lorrevio.core.designsystem.icon.LogoIcon

internal val Lambda1: @Composable () -> Unit = {
    LogoIcon(Modifier)
}
internal val Lambda2: @Composable () -> Unit = {
    LogoIcon(Modifier)
}
