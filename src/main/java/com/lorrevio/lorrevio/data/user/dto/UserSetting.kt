/*
 * Serializable key and value pair where both strings are required and non-null.
 */
package com.lorrevio.lorrevio.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserSetting(
    val key: String,
    val value: String,
)
