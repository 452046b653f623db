/*
 * A user's profile as the server returns it: the fields of UserDetailsRequest under the same
 * JSON keys, plus the id of the user it belongs to.
 */
package com.lorrevio.lorrevio.data.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDetails(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    val phone: String? = null,
    val country: String,
    @SerialName("social_instagram") val instagram: String? = null,
    @SerialName("social_facebook") val facebook: String? = null,
    @SerialName("social_tiktok") val tiktok: String? = null,
    @SerialName("social_x") val x: String? = null,
    val descriptions: List<UserRoleDescription>? = null,
    val genres: List<String>? = null,
    @SerialName("user_id") val userId: Int,
)
