/*
 * Bundles a user's name, phone, country, social handles, role descriptions and genres into one
 * serializable request body, using snake_case JSON keys for the renamed properties.
 */
package com.lorrevio.lorrevio.data.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so callers must pass every field, even the nullable ones; under
 * default Json settings those nulls are still written as explicit JSON nulls.
 */
@Serializable
data class UserDetailsRequest(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    val phone: String?,
    val country: String,
    @SerialName("social_instagram") val instagram: String?,
    @SerialName("social_facebook") val facebook: String?,
    @SerialName("social_tiktok") val tiktok: String?,
    @SerialName("social_x") val x: String?,
    val descriptions: List<UserRoleDescription>?,
    val genres: List<String>?
)
