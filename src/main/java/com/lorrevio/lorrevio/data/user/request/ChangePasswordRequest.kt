package com.lorrevio.lorrevio.data.user.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to change current user password
 *
 * @param newPassword new password to be changed
 * @param currentPassword user password
 */
@Serializable
data class ChangePasswordRequest(
    @SerialName(value = "new_password")
    val newPassword: String,
    @SerialName(value = "current_password")
    val currentPassword: String
)
