/*
 * The signed-in user as the get-user call returns it: the user id, and the profile under
 * extra_data, null while the user has made none.
 */
package com.lorrevio.lorrevio.data.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    @SerialName("id") val userId: Int,
    @SerialName("extra_data") val extraData: UserDetails? = null,
)
