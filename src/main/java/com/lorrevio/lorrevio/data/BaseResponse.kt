/*
 * Serializable envelope pairing an optional payload of type T with an optional BaseMessage.
 */
package com.lorrevio.lorrevio.data

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse<out T>(
    val data: T? = null,
    val error: BaseMessage? = null
)
