/*
 * Serializable request body for verification, carrying the email, the code and the device ID.
 */
package com.lorrevio.lorrevio.data.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device ID is required here, unlike in UpdatePasswordRequest, where it defaults to null.
 */
@Serializable
data class VerifyRequest(
    val email: String,
    @SerialName("verification_code")
    val verificationCode: String,
    @SerialName("unique_device_id")
    val uniqueDeviceId: String
)
