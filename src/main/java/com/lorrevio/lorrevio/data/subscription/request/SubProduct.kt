/*
 * Holds a product's name, price and currency, all kept as strings, for nesting under the product
 * key of RecoverSubRequest.
 */
package com.lorrevio.lorrevio.data.subscription.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubProduct(
    @SerialName("name") val name: String,
    @SerialName("price") val price: String,
    @SerialName("currency") val currency: String
)
