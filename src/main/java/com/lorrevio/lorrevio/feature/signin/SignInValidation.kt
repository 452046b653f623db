/*
 * Holds the validity of each sign-in field and combines them into a single flag.
 */
package com.lorrevio.lorrevio.feature.signin

/**
 * Data class representing validation state for sign-in form fields
 */
data class SignInValidation(
    val isEmailValid: Boolean,
    val isPasswordValid: Boolean
) {
    /**
     * True only when both the email and the password are valid.
     */
    val isAllValid: Boolean
        get() = isEmailValid && isPasswordValid
}
