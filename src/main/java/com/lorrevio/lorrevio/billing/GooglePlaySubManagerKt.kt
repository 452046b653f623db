/*
 * Turns two callback-based BillingClient calls into suspend functions. startConnection suspends
 * until billing setup finishes and resumes with its BillingResult. activeSubs queries owned
 * subscriptions, logs each purchase and its products, and resumes with the non-null purchases.
 * GooglePlaySubManager calls the first from its init block and the second at the end of
 * currentSubscription.
 */
@file:JvmName("GooglePlaySubManagerKt")

package com.lorrevio.lorrevio.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.lorrevio.lorrevio.utils.billing.StoreProducts

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

internal suspend fun BillingClient.startConnection() = suspendCoroutine { cont ->
    startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Timber.tag("SubscriptionManager").d("onBillingSetupFinished $billingResult")
            cont.resume(billingResult)
        }

        // A disconnect only logs and never resumes the coroutine, which waits on the setup result
        // alone.
        override fun onBillingServiceDisconnected() {
            Timber.tag("SubscriptionManager").d("onBillingServiceDisconnected")
        }
    })
}

internal suspend fun BillingClient.activeSubs(): List<Purchase> = suspendCoroutine { cont ->
    val purchaseResponseListener: PurchasesResponseListener =
        PurchasesResponseListener { billingResult, purchases ->
            Timber.tag("SubscriptionManager").d("SubscriptionManager BillingResult -> $billingResult")
            Timber.tag("SubscriptionManager").d("SubscriptionManager PurchaseListSize -> ${purchases.size}")
            // onEach hands the filtered list on unchanged, so the product lookups below serve only
            // the log and the coroutine resumes with all non-null purchases.
            purchases.filterNotNull()
                .onEach { purchase ->
                    Timber.tag("SubscriptionManager").d("SubscriptionManager Purchase -> $purchase")
                    purchase.products.forEach {
                        val storeProduct = StoreProducts.toProduct(it)
                        Timber.tag("SubscriptionManager").d("Purchased StoreProduct ${storeProduct.id}")
                    }
                }
                .also { cont.resume(it) }
        }

    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.SUBS)

    queryPurchasesAsync(queryPurchasesParams.build(), purchaseResponseListener)
}
