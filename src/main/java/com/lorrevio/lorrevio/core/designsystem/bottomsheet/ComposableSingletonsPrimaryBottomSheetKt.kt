/*
 * Keeps the drag handle as one stored composable lambda that calls
 * ComposableSingletonsPrimaryBottomSheetKt1.invoke().
 */
package com.lorrevio.lorrevio.core.designsystem.bottomsheet

import androidx.compose.runtime.Composable

object ComposableSingletonsPrimaryBottomSheetKt {

    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsPrimaryBottomSheetKt1.invoke()
    }
}
