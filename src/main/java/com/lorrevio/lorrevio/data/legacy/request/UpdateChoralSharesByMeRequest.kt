/*
 * Serializable request body carrying a user token, app version, all choral shares as one string,
 * and purchase token and order id.
 */
package com.lorrevio.lorrevio.data.legacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most JSON keys come from SerialName; key and uzsandx keep their property names.
 */
@Serializable
data class UpdateChoralSharesByMeRequest(
    @SerialName("user-token")
    val userToken: String,
    val key: String,
    @SerialName("app-version")
    val appVersion: String,
    @SerialName("choral-shares-string")
    val allShares: String,
    @SerialName("token")
    val purchaseToken: String,
    val uzsandx: String,
    @SerialName("order-id")
    val orderId: String
)
