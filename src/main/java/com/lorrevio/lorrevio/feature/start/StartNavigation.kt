/*
 * Connects the start destination to Navigation Compose, using one route string both to register
 * the screen and to navigate to it.
 */
package com.lorrevio.lorrevio.feature.start

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * The navigate call and the graph entry share this value, so they always agree.
 */
const val startRoute = "start_route"

fun NavController.navigateToStart() {
    navigate(startRoute)
}

fun NavGraphBuilder.startScreen(
    navigateToSignIn: () -> Unit,
    navigateToNotNow: () -> Unit,
    navigateToCreateProfile: () -> Unit,
) {
    composable(route = startRoute) {
        // The callbacks are passed to StartRouter by position, so their order must match its
        // parameters.
        StartRouter(navigateToSignIn, navigateToNotNow, navigateToCreateProfile)
    }
}
