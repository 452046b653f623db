/*
 * A single one-off event, emitted after a password change succeeds.
 */
package com.lorrevio.lorrevio.feature.changepassword

sealed class ChangePasswordSideEffect {
    data object PasswordChanged : ChangePasswordSideEffect()
}
