/*
 * Holds one flag per forgot-password check; isAllValid is true only when all four flags are true.
 */
package com.lorrevio.lorrevio.feature.forgotpassword

data class ForgotPasswordValidation(
    val isEmailValid: Boolean,
    val isOtpValid: Boolean,
    val isNewPasswordValid: Boolean,
    val isNewPasswordMatch: Boolean
) {
    fun isAllValid(): Boolean {
        return isEmailValid && isOtpValid && isNewPasswordValid && isNewPasswordMatch
    }
}
