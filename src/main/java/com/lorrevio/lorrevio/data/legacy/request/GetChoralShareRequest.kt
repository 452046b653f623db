/*
 * Serializable request body carrying a user token, a choral share's id and data, receipt data,
 * key, uzsandx and app version. SerialName sets the hyphenated JSON keys, and key and uzsandx keep
 * their property names.
 */
package com.lorrevio.lorrevio.data.legacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetChoralShareRequest(
    @SerialName("user-token")
    val userToken: String,

    @SerialName("choral-share-id")
    val uuid: String,

    @SerialName("choral-share-data")
    val choralShareData: String,

    @SerialName("receipt-data")
    val receiptData: String,

    val key: String,

    val uzsandx: String,

    @SerialName("app-version")
    val appVersion: String
)
