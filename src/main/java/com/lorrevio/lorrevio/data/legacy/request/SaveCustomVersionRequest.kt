/*
 * Holds the serializable request body for saving a custom version, mapping Kotlin property names
 * onto hyphenated JSON keys.
 */
package com.lorrevio.lorrevio.data.legacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveCustomVersionRequest(
    @SerialName("user-token")
    val userToken: String,

    @SerialName("custom-version-id")
    val uuid: String,

    @SerialName("custom-version-data")
    val customVersionString: String,

    @SerialName("token")
    val purchaseToken: String?,

    val key: String,

    @Suppress("PropertyName")
    val uzsandx: String,

    @SerialName("app-version")
    val appVersion: String,
)
