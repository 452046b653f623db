/*
 * Decodes the sign-up payload, reading the registered email and the login_type JSON key as
 * RegisteredBy.
 */
package com.lorrevio.lorrevio.data.auth.dto

import com.lorrevio.lorrevio.data.auth.request.RegisteredBy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpDto(
    val email: String,
    @SerialName("login_type")
    val loginType: RegisteredBy
)
