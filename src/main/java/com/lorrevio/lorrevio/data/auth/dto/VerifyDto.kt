/*
 * Holds a verification response decoded by kotlinx.serialization from JSON.
 */
package com.lorrevio.lorrevio.data.auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyDto(
    val token: String,
    @SerialName("id")  val userId: Int,
    @SerialName("has_profile")  val hasProfile: Boolean,
    @SerialName("is_verified")  val isVerified: Boolean,
)
