/*
 * Persisted state of the in-app review prompt: the subscribed product and when it was bought, when
 * the prompt was last shown and how often. Every field has a default, so InAppReviewPref() is the
 * state before any subscription.
 */
package com.lorrevio.lorrevio.core.data

import com.lorrevio.lorrevio.utils.billing.StoreProducts
import kotlinx.serialization.Serializable

@Serializable
data class InAppReviewPref(
    val product: StoreProducts? = null,
    val subscriptionTime: Long = 0L,
    val lastShown: Long = 0L,
    val showCount: Int = 0
)
