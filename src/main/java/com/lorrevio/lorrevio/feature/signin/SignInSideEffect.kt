/*
 * Lists the one-time events the sign-in screen emits: a request to start Google sign-in, or
 * success details.
 */
package com.lorrevio.lorrevio.feature.signin

sealed class SignInSideEffect {
    data object GoogleSignIn : SignInSideEffect()
    data class SignInSuccess(
        val isVerified: Boolean,
        val hasProfile: Boolean,
        val email: String
    ) : SignInSideEffect()
}
