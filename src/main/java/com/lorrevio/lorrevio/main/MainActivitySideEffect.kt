/*
 * Closed set of one-off actions for the main activity; each is a stateless singleton, so equality
 * checks are cheap.
 */
package com.lorrevio.lorrevio.main

sealed class MainActivitySideEffect {
    data object UpdateSharesByMe : MainActivitySideEffect()
    data object ShowVisitWebDialog : MainActivitySideEffect()
    data object ShowInAppReview : MainActivitySideEffect()
}
