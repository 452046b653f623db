/*
 * Holds two reusable composable lambdas that together show the four button variants on one
 * surface. lambda-1 stacks PrimaryButton, SecondaryButton, DiscourageButton and OptionButton top
 * to bottom and start-aligned, each with a no-op click and its own name as the label. lambda-2
 * wraps lambda-1 in a Surface.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object `ComposableSingletons$ButtonsKt` {
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        // Column
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // PrimaryButton
            PrimaryButton({ }, "PrimaryButton")
            // SecondaryButton
            SecondaryButton({ }, "SecondaryButton")
            // DiscourageButton
            DiscourageButton({ }, "DiscourageButton")
            // OptionButton
            OptionButton({ }, "OptionButton")
        }
    }

    /**
     * Passes lambda-1 as the Surface content, so the Surface sets the background and content color
     * behind the buttons.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit = {
        // Surface
        Surface(content = `lambda-1`)
    }
}
