/*
 * Derives login state from UserData fields.
 */
package com.lorrevio.lorrevio.core.data

import kotlin.text.isBlank

fun UserData.isAuthorized(): Boolean {
    return !this.token.isBlank()
}

val UserData.hasProfile: Boolean get() = (userDetails != null)

/**
 * True after onboarding when the token is empty or whitespace-only.
 */
fun UserData.isAuthSkipped(): Boolean {
    return this.isOnboarded && !this.isAuthorized()
}
