/*
 * Keeps StartScreen content in mutable properties so it can be reused or swapped.
 */
package com.lorrevio.lorrevio.feature.start

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Composable lambdas showing StartScreen with no-op callbacks inside a Surface.
 */
object ComposableSingletonsStartScreenKt {
    /**
     * Passes three empty lambdas by position, so StartScreen's actions do nothing here.
     */
    internal var lambda1: @Composable () -> Unit = @Composable {
        StartScreen({}, {}, {})
    }

    /**
     * Reads lambda1 each time it runs, so reassigning lambda1 changes what this Surface shows.
     */
    internal var lambda2: @Composable () -> Unit = @Composable {
        Surface(content = lambda1)
    }
}
