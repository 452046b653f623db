/*
 * Wires the sign-up screen into Compose navigation. navigateToSignUp goes to signUpRoute, and
 * signUpScreen registers that same route to show SignUpRouter with the caller's callbacks.
 */
package com.lorrevio.lorrevio.feature.signup

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * navigateToSignUp and the composable registration both use this route string, so they must keep
 * the same value.
 */
const val signUpRoute = "sign_up_route"

/**
 * Navegación hacia la pantalla de registro.
 */
fun NavController.navigateToSignUp(navOptions: NavOptions? = null) =
    navigate(signUpRoute, navOptions)

/**
 * Registro de la pantalla de registro en un [NavGraphBuilder].
 */
fun NavGraphBuilder.signUpScreen(
    navigateToSignIn: () -> Unit,
    navigateToProfile: () -> Unit,
    navigateToVerification: (String) -> Unit,
) {
    composable(route = signUpRoute) {
        // The three callbacks are passed through unchanged, so the caller of signUpScreen decides
        // where each one leads.
        SignUpRouter(
            navigateToSignIn = navigateToSignIn,
            navigateToProfile = navigateToProfile,
            navigateToVerification = navigateToVerification,
        )
    }
}
