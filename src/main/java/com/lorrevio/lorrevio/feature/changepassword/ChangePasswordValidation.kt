/*
 * Holds one pass/fail flag for each form check; the form is valid only when all three flags are
 * true.
 */
package com.lorrevio.lorrevio.feature.changepassword

/**
 * Represents state for validation results of the whole change-password form.
 */
data class ChangePasswordValidation(
    val isCurrentPasswordValid: Boolean,
    val isNewPasswordValid: Boolean,
    val isNewPasswordMatch: Boolean
) {
    /**
     * ChangePasswordViewModel.update sends the request only when this returns true.
     */
    fun isAllValid(): Boolean {
        return isCurrentPasswordValid
                && isNewPasswordValid
                && isNewPasswordMatch
    }
}
