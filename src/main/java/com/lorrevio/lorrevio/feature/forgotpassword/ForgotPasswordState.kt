/*
 * The three steps of the forgot-password flow, listed as email, OTP, then new password.
 */
package com.lorrevio.lorrevio.feature.forgotpassword

enum class ForgotPasswordState {
    EMAIL, OTP, NEW_PASSWORD
}
