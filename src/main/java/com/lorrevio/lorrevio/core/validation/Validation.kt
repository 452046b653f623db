/*
 * Field checks shared by the sign-in, sign-up and password forms. A password needs at least 8
 * characters with an upper-case letter, a lower-case letter and a digit, as the password_criteria
 * text tells the user.
 */
package com.lorrevio.lorrevio.core.validation

import android.util.Patterns

object Validation {
    private const val PASSWORD_MIN_LENGTH = 8

    fun isValidEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidPassword(password: String): Boolean =
        password.length >= PASSWORD_MIN_LENGTH &&
            password.any { it.isUpperCase() } &&
            password.any { it.isLowerCase() } &&
            password.any { it.isDigit() }
}
