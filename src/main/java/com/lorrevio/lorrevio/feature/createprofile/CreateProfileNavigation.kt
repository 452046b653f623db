/*
 * Registers the create-profile destination in a navigation graph and offers a way to navigate to
 * it, both keyed by the same route string.
 */
package com.lorrevio.lorrevio.feature.createprofile

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

const val createProfileRoute = "create_profile_route"

fun NavController.navigateToCreateProfile(navOptions: NavOptions? = null) {
    this.navigate(createProfileRoute, navOptions)
}

fun NavGraphBuilder.createProfileScreen(
    closeClick: () -> Unit,
    navigateToMain: () -> Unit
) {
    // Both callbacks pass straight to CreateProfileRouter, so this layer adds no behavior of its
    // own.
    composable(route = createProfileRoute) {
        CreateProfileRouter(
            closeClick = closeClick,
            navigateToMain = navigateToMain
        )
    }
}
