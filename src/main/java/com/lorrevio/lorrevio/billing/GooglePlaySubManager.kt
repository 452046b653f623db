/*
 * Owns a Play Billing client for subscription checks. Construction builds the client with this
 * object as its purchase listener and immediately starts connecting in the caller's coroutine
 * scope. currentSubscription then queries purchase history for two store products, logs how many
 * records each returned, and returns the active subscriptions from activeSubs.
 */
package com.lorrevio.lorrevio.billing

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import com.lorrevio.lorrevio.utils.billing.StoreProducts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class GooglePlaySubManager(
    appContext: Context,
    coroutineScope: CoroutineScope
) : PurchasesUpdatedListener {

    /**
     * Declared before the init block, so it is already built when the connection coroutine starts,
     * because property initializers and init blocks run in source order.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    init {
        coroutineScope.launch {
            billingClient.startConnection()
        }
    }

    /**
     * Receives purchase changes from the client; purchaseList can be null, in which case the log
     * shows null for its size.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchaseList: MutableList<Purchase>?) {
        Timber.tag("SubscriptionManager").d("onPurchasesUpdated $result, PurchaseList Size ${purchaseList?.size}")
    }

    suspend fun currentSubscription(): List<Purchase> {
        val historyParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(StoreProducts.SubMonthly.id)
            .build()

        val purchaseHistory = billingClient.queryPurchaseHistory(params = historyParams)
        // A null record list counts as zero records.
        val purchaseHistoryRecordList = purchaseHistory.purchaseHistoryRecordList.orEmpty()
        val purchaseHistorySize = purchaseHistoryRecordList.size
        Timber.tag("SubscriptionManager").d("MonthlySubHistorySize $purchaseHistorySize")

        val choralDirectorProductSubParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(StoreProducts.ChoralDirector.id)
            .build()
        val subPurchaseHistory =
            billingClient.queryPurchaseHistory(params = choralDirectorProductSubParams)
        val subPurchaseHistoryRecordList = subPurchaseHistory.purchaseHistoryRecordList.orEmpty()
        val subPurchaseHistorySize = subPurchaseHistoryRecordList.size
        Timber.tag("SubscriptionManager").d("ChoralDirectorSize $subPurchaseHistorySize")

        // The returned list comes from the active-subscription query, not from the history lists
        // above.
        return billingClient.activeSubs()
    }
}
