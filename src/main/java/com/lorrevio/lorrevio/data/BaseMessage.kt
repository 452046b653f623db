/*
 * Serializable title and message pair; either field is null when absent from input.
 */
package com.lorrevio.lorrevio.data

import kotlinx.serialization.Serializable

@Serializable
data class BaseMessage(
    val title: String? = null,
    val message: String? = null,
)
