/*
 * Retrofit endpoint declarations for recovering a subscription, listing products and looking up
 * the active subscription, each returning the raw Response around a GeneralResponse.
 */
package com.lorrevio.lorrevio.data.subscription

import com.lorrevio.lorrevio.data.GeneralResponse
import com.lorrevio.lorrevio.data.subscription.request.RecoverSubRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionService {

    @POST(RECOVER_SUBSCRIPTION)
    suspend fun recoverSubscription(@Body request: RecoverSubRequest): Response<GeneralResponse>

    @GET(SUB_PRODUCTS)
    suspend fun subProducts(): Response<GeneralResponse>

    @GET(SUB_ACTIVE)
    suspend fun subActive(): Response<GeneralResponse>

    /**
     * The paths are relative, so Retrofit resolves them against the base URL of the instance that
     * creates this service.
     */
    companion object {
        const val RECOVER_SUBSCRIPTION: String = "subscription/recover"
        const val SUB_PRODUCTS: String = "subscription/products"
        const val SUB_ACTIVE: String = "user/subscription/active"
    }
}
