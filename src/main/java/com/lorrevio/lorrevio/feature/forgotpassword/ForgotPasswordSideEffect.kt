/*
 * One-off event the forgot-password flow emits when the password update succeeds.
 */
package com.lorrevio.lorrevio.feature.forgotpassword

sealed class ForgotPasswordSideEffect {
    data object UpdatePasswordSuccess : ForgotPasswordSideEffect()
}
