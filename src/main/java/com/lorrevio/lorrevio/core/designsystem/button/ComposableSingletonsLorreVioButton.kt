/*
 * Holds one reusable composable lambda that renders LorreVioButton labelled "Sign Up" with a
 * no-op click and a bare Modifier.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$LorreVioButtonKt` {
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        // LorreVioButton
        LorreVioButton("Sign Up", { }, Modifier)
    }
}
