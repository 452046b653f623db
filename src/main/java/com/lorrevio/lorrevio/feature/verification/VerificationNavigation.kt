/*
 * Connects the verification screen to navigation. One function builds the route carrying the
 * email, and the other registers a destination whose {email} placeholder fills the key that
 * VerificationArgs reads.
 */
package com.lorrevio.lorrevio.feature.verification

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

const val verificationRoute = "verification_route"
private const val verificationArgs = "email"

fun NavController.navigateToVerification(
    email: String
) {
    this.navigate("$verificationRoute/$email")
}

fun NavGraphBuilder.verificationScreen(
    navigateBack: () -> Unit,
    navigateToCreateProfile: () -> Unit
) {
    composable(
        route = "${verificationRoute}/{$verificationArgs}",
        arguments = listOf(
            navArgument(verificationArgs) { type = NavType.StringType }
        )
    ) {
        VerificationRouter(navigateBack = navigateBack, navigateToCreateProfile = navigateToCreateProfile)
    }
}
