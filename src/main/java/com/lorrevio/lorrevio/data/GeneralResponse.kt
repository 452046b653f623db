/*
 * Payload-free serializable response holding only an optional BaseMessage, which defaults to null.
 */
package com.lorrevio.lorrevio.data

import kotlinx.serialization.Serializable

@Serializable
data class GeneralResponse(
    val error: BaseMessage? = null
)
