/*
 * Describes a serializable request body whose values all travel as strings, with the product
 * nested as its own JSON object.
 */
package com.lorrevio.lorrevio.data.subscription.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys fix the JSON names, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
@Serializable
data class RecoverSubRequest(
    @SerialName("expire_at") val expireAt: String,
    @SerialName("payment") val payment: String,
    @SerialName("last_transaction_id") val lastTransactionId: String,
    @SerialName("product") val product: SubProduct
)
