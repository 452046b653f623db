/*
 * Serializable pair of a role string and a value that may be null.
 */
package com.lorrevio.lorrevio.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserRoleDescription(
    val role: String,
    val value: String?,
)
