/*
 * Holds the sign-in request body for kotlinx.serialization, with @SerialName mapping some
 * properties to snake_case JSON keys.
 */
package com.lorrevio.lorrevio.data.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Email, password and token may be null, but the device id and registeredBy are required; jwtToken
 * defaults to false when omitted.
 */
@Serializable
data class SignInRequest(
    val email:String?,
    val password:String?,
    @SerialName("unique_device_id")
    val uniqueDeviceId:String,
    @SerialName("registered_by")
    val registeredBy:RegisteredBy,
    val token: String?,
    @SerialName("jwt_token")
    val jwtToken:Boolean = false
)
