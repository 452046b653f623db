/*
 * Gathers billing helpers: streamSong decides whether a song streams at once or first goes through
 * the subscribe screen, and other calls start background tasks for purchase validation and
 * database update checks. The rest builds subscription text from a free-trial period string.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.db.CheckUpdateDatabaseTask
import com.lorrevio.lorrevio.utils.db.NewStreamSongTask
import com.lorrevio.lorrevio.feature.subscribe.SubscribeViewController
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseReturnData
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseTask

internal object Billing {
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Private methods
    private fun requiresNewSubscription(mainActivity: MainActivity) : Boolean {
        val currentPurchase = mainActivity.getCurrentPurchase(true)
        val currentSubscriptionDetails = mainActivity.getCurrentSubscriptionDetails()
        // A new subscription is needed when there is no current purchase, or when the subscription
        // details state is none of 1, 3, 4 or 5.
        return currentPurchase == null || (currentSubscriptionDetails.state != 1  &&
                currentSubscriptionDetails.state != 5  &&
                currentSubscriptionDetails.state != 3 &&
                currentSubscriptionDetails.state != 4)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Download Tasks

    // Stream a song, or just run postExecute for vocal exercises and demos
    fun streamSong(mainActivity: MainActivity, song: Song, postExecute: (() -> Unit)? = null) {
        // For these songs the callback runs inline, on the caller's thread, before streamSong
        // returns.
        if (song.isVocalExercise || song.isDemo) {
            postExecute?.invoke()
        }
        else {
            // Subscribe view controller (check whether to show it)
            if (requiresNewSubscription(mainActivity)) {
                // No current subscription -> show subscription dialog
                mainActivity.expectedPurchaseSKU = "com.lorrevio.sub.prmonthly"
                // Storing a StreamSongAction as onSuccessfulPurchase lets a completed purchase
                // start this same stream with the same postExecute; the SKU set just before is
                // stored alongside it.
                mainActivity.onSuccessfulPurchase = StreamSongAction(mainActivity, song, postExecute)
                // The controller gets NoOpSubscribeAction, and createView runs before it is shown.
                val subscribeViewController = SubscribeViewController(mainActivity,
                        NoOpSubscribeAction)
                subscribeViewController.createView(mainActivity.layoutInflater)
                mainActivity.showSubscribeViewController(subscribeViewController)
            }
            else {
                val task = NewStreamSongTask(mainActivity, song, postExecute)
                task.execute(0, 0, 0)
            }
        }
    }

    // Validate a purchase
    fun validatePurchase(purchase: Purchase?, postStream: (ValidatePurchaseReturnData) -> Unit, postExecute: ((ValidatePurchaseReturnData) -> Unit)? = null) {
        // Each call starts a new ValidatePurchaseTask, and a null purchase is passed through as it
        // is.
        val task = ValidatePurchaseTask(purchase, postStream, postExecute)
        task.execute(0, 0, 0)
    }

    // Check for a database update
    fun checkDatabaseUpdate(context: Context) {
        // Each call starts a new CheckUpdateDatabaseTask with the given context.
        val task = CheckUpdateDatabaseTask(context)
        task.execute(0, 0, 0)
    }

    // Internal helper functions

    private fun freeTrialPeriodString(period: String?): String {
        // Maps an ISO 8601 period to a trial label. P1W and P7D give 7-day, P4W2D (30 days) gives
        // 30-day, and P1D to P6D give 1-day to 6-day. Null or any other string, such as P1M, falls
        // back to 30-day.
        val freeTrialPeriodString : String
        if (period != null) {
		    when (period) {
                "P7D" -> freeTrialPeriodString = "7-day"
                "P1W" -> freeTrialPeriodString = "7-day"
                "P4W2D" -> freeTrialPeriodString = "30-day"
                "P1D" -> freeTrialPeriodString = "1-day"
                "P2D" -> freeTrialPeriodString = "2-day"
                "P3D" -> freeTrialPeriodString = "3-day"
                "P4D" -> freeTrialPeriodString = "4-day"
                "P5D" -> freeTrialPeriodString = "5-day"
                "P6D" -> freeTrialPeriodString = "6-day"
                else -> freeTrialPeriodString = "30-day"
		    }
        }
        else {
            freeTrialPeriodString = "30-day"
        }
        return freeTrialPeriodString
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Strings
    fun subscribeTitleText(freeTrialPeriod: String?) : String {
	    return "Subscribe now for unlimited access to thousands of titles. " + freeTrialPeriodString(freeTrialPeriod) +
			    " free trial period for New Subscribers."
    }

    fun subscribeTermsText(freeTrialPeriod: String?) : String {
	    // The period label appears twice in the terms text.
	    val periodString = freeTrialPeriodString(freeTrialPeriod)

	    return "• Subscriptions auto-renew each subscription period unless you cancel at least 24 hours before the beginning of the " +
                    "next period.\n" +
                    "• If you cancel your subscription during the " + periodString + " trial period you will not be charged.\n" +
                    "• If you do not cancel your subscription during the " + periodString + " trial period you will automatically be " +
                    "charged at the end of the trial period and your subscription will then be active."
    }

    fun localizePriceForPRMonthly(localizedPrice: String?) : String? {
        // Appends a second line, so "4.99" becomes "4.99" followed by "per month" on the next
        // line; null stays null.
        return if (localizedPrice != null) "$localizedPrice\nper month"
        else localizedPrice
    }
}
