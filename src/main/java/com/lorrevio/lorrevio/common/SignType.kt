/*
 * Chooses whether GoogleSignIn offers only authorized accounts or every account.
 */
package com.lorrevio.lorrevio.common

enum class SignType {
    SignIn,
    SignUp,
}
