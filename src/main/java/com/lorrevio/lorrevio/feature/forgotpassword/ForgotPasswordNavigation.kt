/*
 * Registers the forgot-password screen in a Compose navigation graph and lets a NavController open
 * it; both use forgotPasswordRoute, so they always agree on the route.
 */
package com.lorrevio.lorrevio.feature.forgotpassword

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

const val forgotPasswordRoute = "forgot_password_route"

fun NavController.navigateToForgotPassword() {
    navigate(forgotPasswordRoute)
}

fun NavGraphBuilder.forgotPasswordScreen(
    navigateBack: () -> Unit
) {
    composable(route = forgotPasswordRoute) {
        ForgotPasswordRouter(
            navigateBack = navigateBack
        )
    }
}
