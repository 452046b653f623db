/*
 * Serializable request body for a custom version's id and data, with receipt data, key, uzsandx
 * and app version. It has no user token, and unannotated fields keep their property names as JSON
 * keys.
 */
package com.lorrevio.lorrevio.data.legacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCustomVersionRequest(
    @SerialName("custom-version-id")
    val uuid: String,

    @SerialName("custom-version-data")
    val customVersionData: String,

    @SerialName("receipt-data")
    val receiptData: String,

    val key: String,

    val uzsandx: String,

    @SerialName("app-version")
    val appVersion: String
)
