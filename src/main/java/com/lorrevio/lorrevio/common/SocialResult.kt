/*
 * Google ID token and account email returned by a successful GoogleSignIn.
 */
package com.lorrevio.lorrevio.common

data class SocialResult(val token: String, val email: String)
