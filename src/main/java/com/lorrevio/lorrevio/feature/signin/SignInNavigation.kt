/*
 * Registers the sign-in screen in a navigation graph under one fixed route, and gives
 * NavController a shortcut that opens it. The screen's navigation callbacks are passed straight
 * through to SignInRouter.
 */
package com.lorrevio.lorrevio.feature.signin

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

const val signInRoute = "sign_in_route"

fun NavController.navigateToSignIn(navOptions: NavOptions? = null) {
    this.navigate(signInRoute, navOptions)
}

fun NavGraphBuilder.signInScreen(
    navigateToSignUp: () -> Unit,
    navigateToForgotPassword: () -> Unit,
    navigateToCreateProfile: () -> Unit,
    navigateToMain: () -> Unit,
    navigateToVerify: (String) -> Unit
) {
    composable(signInRoute) {
        // The arguments are positional, and here navigateToVerify comes before navigateToMain,
        // which is the reverse of this function's own parameter order.
        SignInRouter(
            navigateToSignUp,
            navigateToForgotPassword,
            navigateToCreateProfile,
            navigateToVerify,
            navigateToMain
        )
    }
}
