/*
 * Holds the result of each field check for the sign-up form.
 */
package com.lorrevio.lorrevio.feature.signup

/** Resultado de la validación del formulario. */
data class SignUpValidation(
    val isEmailValid: Boolean,
    val isPasswordValid: Boolean,
    val isConfirmMatch: Boolean,
) {
    /**
     * This is a getter, so it is recomputed on every read. For example, (true, true, false) gives
     * false.
     */
    val isAllValid: Boolean get() = isEmailValid && isPasswordValid && isConfirmMatch
}
