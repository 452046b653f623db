/*
 * One-off sign-up outcomes: success and social sign-up carry an email, while GoogleSignUp carries
 * no data.
 */
package com.lorrevio.lorrevio.feature.signup

/**
 * Efectos secundarios de la pantalla de registro.
 */
sealed class SignUpSideEffect {
    data class SignUpSuccess(val email: String) : SignUpSideEffect()
    data object GoogleSignUp : SignUpSideEffect()
    data class SocialSignUp(val email: String) : SignUpSideEffect()
}
