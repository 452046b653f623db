/*
 * Carries a sign-up payload for kotlinx.serialization, where SerialName maps camel-case properties
 * to snake_case keys such as news_subscribed.
 */
package com.lorrevio.lorrevio.data.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * email, password and token may be null; jwtToken defaults to false, which kotlinx.serialization
 * omits from output unless defaults are encoded.
 */
@Serializable
data class SignUpRequest(
    val email : String?,
    val password : String?,
    @SerialName("news_subscribed")
    val newsSubscribed : Boolean,
    val token : String?,
    @SerialName("registered_by")
    val registeredBy : RegisteredBy,
    @SerialName("unique_device_id")
    val uniqueDeviceId : String,
    @SerialName("jwt_token")
    val jwtToken : Boolean = false
)
