/*
 * Wraps the RevenueCat Purchases singleton for identifying the user, purchasing, looking up
 * offerings and checking subscriptions, and logs each step with Timber. setCustomerId logs in with
 * the numeric user id and, once login succeeds, syncs store purchases so they attach to that user.
 * getOfferings picks the monthly package of one named offering, which a caller can then hand to
 * purchase together with an Activity. checkSubStatus turns the callback-based customer info
 * request into a suspend call that yields null on error. Every method goes through
 * Purchases.sharedInstance, so the SDK must be configured before any of them is called.
 */
package com.lorrevio.lorrevio.billing

import android.app.Activity

import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

object RevenueCatManager {

    /**
     * Turns the Int into its decimal string (42 becomes "42") and logs in with it; syncPurchases
     * runs only inside the success callback, so it never runs before the new identity is in place.
     */
    fun setCustomerId(appUserId:Int){

        Timber.tag("RevenueCat").d("setCustomerId, $appUserId")
        val id = appUserId.toString()
        Purchases.sharedInstance.logInWith(id, onSuccess = { customerInfo, created ->

            Timber.tag("RevenueCat").d("Revenue cat customer info %s",customerInfo)
            Timber.tag("RevenueCat").d("Revenue cat created %s",created)

            syncPurchases()

        })

    }

    /**
     * Ends the current RevenueCat identity; the result and any error are only logged, and nothing
     * is reported back to the caller.
     */
    fun logout(){

        Purchases.sharedInstance.logOut(object : ReceiveCustomerInfoCallback{
            override fun onError(error: PurchasesError) {
                Timber.tag("RevenueCat").d("ReceiveCustomerInfoCallback Error %s",error)
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                Timber.tag("RevenueCat").d("ReceiveCustomerInfoCallback customer info %s",customerInfo)
            }

        })

    }

    /**
     * Called only from setCustomerId after a successful login, so the store's purchases are sent
     * for the user who just logged in; the outcome is only logged.
     */
    private fun syncPurchases(){

        Purchases.sharedInstance.syncPurchases(object : SyncPurchasesCallback{
            override fun onError(error: PurchasesError) {
                Timber.tag("RevenueCat").d("SyncPurchasesCallback Error %s",error)
            }

            override fun onSuccess(customerInfo: CustomerInfo) {
                Timber.tag("RevenueCat").d("SyncPurchasesCallback customer info %s",customerInfo)
            }

        })
    }

    /**
     * Uses default PurchaseParams built from the package alone. The caller's onError gets the
     * error plus whether the user cancelled, so a cancel can be told apart from a failure. Both
     * caller callbacks run before the logging lines.
     */
    fun purchase(activity: Activity, rcPackage: Package, onError:(PurchasesError, Boolean) -> Unit, onSuccess:(StoreTransaction?, CustomerInfo) -> Unit){

        // subscriptionOptions is nullable, so optionsSize is null when the product has none; the
        // value is only logged and does not change the purchase.
        val options = rcPackage.product.subscriptionOptions
        val optionsSize = options?.size

        Timber.tag("Revenuecat").i("Options size $optionsSize")

        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, rcPackage)
                .build(),
            onError = { error, userCancelled ->

                onError(error,userCancelled)
                Timber.tag("RevenueCat").e("onError()")
                Timber.tag("RevenueCat").e("User cancelled $userCancelled")
                Timber.tag("RevenueCat").e("Error $error")
            },
            onSuccess = { storeTransaction, customerInfo ->

                onSuccess(storeTransaction, customerInfo)
                Timber.tag("RevenueCat").e("onSuccess()")
                Timber.tag("RevenueCat").d("Store transaction $storeTransaction")
                Timber.tag("RevenueCat").d("Customer info $customerInfo")
            }
        )
    }

    /**
     * Only the offering keyed "completeCollectionOffer" is used, and from it the package under
     * RevenueCat's reserved monthly identifier. If either is absent, onSuccess receives null
     * rather than onError being called, so callers must handle a null package.
     */
    fun getOfferings(onError:(PurchasesError) -> Unit, onSuccess:(Package?) -> Unit){

        Timber.tag("Revenuecat").i("getOfferings()")

        Purchases.sharedInstance.getOfferingsWith (
            onError = { error ->

                Timber.tag("RevenueCat").i("onError()")
                Timber.tag("RevenueCat").i("getOfferingsWith error $error")

                onError(error)
            },
            onSuccess = { offering ->

                Timber.tag("RevenueCat").i("onSuccess()")
                val keys = offering.all.keys
                Timber.tag("RevenueCat").i("Keys $keys")

                val subOffer = offering.all["completeCollectionOffer"]

                subOffer?.availablePackages?.forEach{
                    Timber.tag("RevenueCat").i("Identifier ${it.identifier}")
                }

                onSuccess(subOffer?.get("\$rc_monthly"))
            }
        )
    }

    /**
     * Asks for current customer info instead of a cached copy. Each callback resumes the
     * continuation exactly once, and an error becomes null, so a null result means the lookup
     * failed.
     */
    suspend fun checkSubStatus(): CustomerInfo? = suspendCoroutine { cont ->

        Purchases.sharedInstance.getCustomerInfo(CacheFetchPolicy.FETCH_CURRENT,
            object : ReceiveCustomerInfoCallback{
                override fun onError(error: PurchasesError) {
                    Timber.tag("RevenueCat").e("onError()")
                    cont.resume(null)

                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    Timber.tag("RevenueCat").e("onReceived()")
                    Timber.tag("RevenueCat").e("CustomerInfo $customerInfo")
                    // The continuation is resumed before the monthly check, so that check only
                    // adds a log line and cannot change the returned value.
                    cont.resume(customerInfo)
                    if(customerInfo.hasMonthlySub){
                        Timber.tag("RevenueCat").e("Rc Monthly Active")
                    }
                }

            })

    }

}

/**
 * True whenever any subscription identifier is active, whatever its period; for example, an active
 * yearly product also makes this true.
 */
val CustomerInfo.hasMonthlySub: Boolean
    get() = activeSubscriptions.isNotEmpty()
