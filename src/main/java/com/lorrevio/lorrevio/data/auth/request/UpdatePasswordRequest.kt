/*
 * Serializable request body for a password update, carrying the email, the verification code and
 * the new password.
 */
package com.lorrevio.lorrevio.data.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device ID defaults to null, so callers may leave it out when building the request.
 */
@Serializable
data class UpdatePasswordRequest(
    val email: String,
    @SerialName(value = "verification_code")
    val verificationCode: String,
    val password: String,
    @SerialName(value = "unique_device_id")
    val uniqueDeviceId: String? = null
)
