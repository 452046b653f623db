/*
 * Declares the subscription calls the app can make; each one suspends and reports its outcome as a
 * NetworkResponse with no payload.
 */
package com.lorrevio.lorrevio.data.subscription

import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.subscription.request.RecoverSubRequest

interface SubscriptionRepository {
    suspend fun recoverSubscription(request: RecoverSubRequest): NetworkResponse<Unit>
    suspend fun subProducts(): NetworkResponse<Unit>
    suspend fun subActive(): NetworkResponse<Unit>
}
