/*
 * Decodes a payload holding a single token string, the reply type of socialSignUp.
 */
package com.lorrevio.lorrevio.data.auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class TokenDto(
    val token: String
)
