/*
 * Runs each subscription call on the IO dispatcher, invokes the matching service endpoint and lets
 * the response handler turn the raw reply into a NetworkResponse with no payload.
 */
package com.lorrevio.lorrevio.data.subscription

import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.ResponseHandler
import com.lorrevio.lorrevio.data.subscription.request.RecoverSubRequest

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SubscriptionRepositoryImpl @Inject constructor(
    private val service: SubscriptionService,
    private val dispatchers: CoroutineDispatchers,
    private val responseHandler: ResponseHandler
) : SubscriptionRepository {
    override suspend fun recoverSubscription(request: RecoverSubRequest): NetworkResponse<Unit> {
        // Switching to dispatchers.io keeps the blocking network work off the caller's thread, and
        // the caller resumes with the handled result.
        return withContext(dispatchers.io) {
            // The call is passed as a lambda, so handleGeneral receives the call itself rather
            // than an already-finished reply.
            responseHandler.handleGeneral { service.recoverSubscription(request) }
        }
    }

    override suspend fun subProducts(): NetworkResponse<Unit> {
        return withContext(dispatchers.io) {
            responseHandler.handleGeneral { service.subProducts() }
        }
    }

    override suspend fun subActive(): NetworkResponse<Unit> {
        return withContext(dispatchers.io) {
            responseHandler.handleGeneral { service.subActive() }
        }
    }
}
