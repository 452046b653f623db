/*
 * Request body carrying a key and an email address, which is encoded under the name ema.
 */
package com.lorrevio.lorrevio.data.legacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitEmailRequest(
    val key: String,

    @SerialName("ema")
    val email: String
)
