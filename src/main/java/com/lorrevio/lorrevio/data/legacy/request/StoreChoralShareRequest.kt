/*
 * Request body that pairs a choral share's id and data with the user token, the purchase receipt,
 * purchase token and order id, and the app version.
 */
package com.lorrevio.lorrevio.data.legacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreChoralShareRequest(
    @SerialName("user-token")
    val userToken: String,

    @SerialName("choral-share-id")
    val choralShareId: String,

    @SerialName("choral-share-data")
    val choralShareData: String,

    @SerialName("receipt-data")
    val receiptData: String,

    val key: String,
    val uzsandx: String,

    @SerialName("app-version")
    val appVersion: String,

    @SerialName("token")
    val purchaseToken: String,

    @SerialName("order-id")
    val orderId: String
)
