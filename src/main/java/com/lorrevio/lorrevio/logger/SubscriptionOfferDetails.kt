/*
 * Dumps Play Billing product details to the "BillingDebug" log tag as a tree. ProductDetails.log
 * logs the product's own fields, then each subscription offer and the one-time offer. Each
 * subscription offer in turn logs its pricing phases, one per phase. Each level frames its block
 * with its own separator characters, so nested levels can be told apart in the log.
 */
package com.lorrevio.lorrevio.logger

import com.android.billingclient.api.ProductDetails
import timber.log.Timber

/**
 * screenName is put in front of most lines; with the default empty value those lines start with a
 * space, for example " title" followed by the title.
 */
fun ProductDetails.log(screenName: String = "") {
    Timber.tag("BillingDebug").d("---------------------")
    Timber.tag("BillingDebug").d("---------------------")
    Timber.tag("BillingDebug").d("$screenName ProductDetails")
    Timber.tag("BillingDebug").d("$screenName title ${this.title}")
    Timber.tag("BillingDebug").d("$screenName name ${this.name}")
    Timber.tag("BillingDebug").d("$screenName productId ${this.productId}")
    Timber.tag("BillingDebug").d("$screenName description ${this.description}")
    Timber.tag("BillingDebug").d("$screenName productType ${this.productType}")
    // A null subscription offer list is logged explicitly, so that "no offers" shows up in the log
    // instead of nothing.
    if (this.subscriptionOfferDetails == null) {
        Timber.tag("BillingDebug").d("$screenName subscriptionOfferDetails is NULL")
    } else {
        this.subscriptionOfferDetails?.forEach {
            it.log(screenName)
        }
    }
    if (this.oneTimePurchaseOfferDetails == null) {
        Timber.tag("BillingDebug").d("$screenName oneTimePurchaseOfferDetails is NULL")
    } else {
        // The non-null assertion holds because the null case was handled by the branch above.
        this.oneTimePurchaseOfferDetails!!.log(screenName)
    }
    Timber.tag("BillingDebug").d("---------------------")
    Timber.tag("BillingDebug").d("---------------------")
}

fun ProductDetails.SubscriptionOfferDetails.log(
    screenName: String = ""
) {
    Timber.tag("BillingDebug").d("SubscriptionOfferDetails")
    Timber.tag("BillingDebug").d("************************")
    Timber.tag("BillingDebug").d("************************")
    Timber.tag("BillingDebug").d("$screenName OfferId -> ${this.offerId}")
    Timber.tag("BillingDebug").d("$screenName OfferTags -> ${this.offerTags}")
    Timber.tag("BillingDebug").d("$screenName BasePlanId -> ${this.basePlanId}")
    Timber.tag("BillingDebug").d("$screenName OfferToken -> ${this.offerToken}")
    // screenName is not passed on here, so pricing-phase lines have no screen prefix even when a
    // screen name was given.
    this.pricingPhases.log()
    Timber.tag("BillingDebug").d("************************")
}

fun ProductDetails.OneTimePurchaseOfferDetails.log(
    screenName: String = ""
) {
    Timber.tag("BillingDebug").d("OneTimePurchaseOfferDetails")
    Timber.tag("BillingDebug").d("~~~~~~~~~~~~~~~~~~~~~~~~")
    Timber.tag("BillingDebug").d("~~~~~~~~~~~~~~~~~~~~~~~~")
    Timber.tag("BillingDebug").d("$screenName formattedPrice ${this.formattedPrice}")
    Timber.tag("BillingDebug").d("$screenName priceAmountMicros ${this.priceAmountMicros}")
    Timber.tag("BillingDebug").d("$screenName priceCurrencyCode ${this.priceCurrencyCode}")
    Timber.tag("BillingDebug").d("~~~~~~~~~~~~~~~~~~~~~~~~")
}

fun ProductDetails.PricingPhases.log(
    screenName: String = ""
) {
    // An empty phase list gets its own line, so an offer without phases is still visible in the
    // log.
    if (this.pricingPhaseList.isEmpty()) {
        Timber.tag("BillingDebug").d("$screenName PricingPhases is EMPTY")
    } else {
        this.pricingPhaseList.forEachIndexed { index, pricingPhase ->
            Timber.tag("BillingDebug").d("$screenName PricingPhase Index $index")
            // Each phase is preceded by its zero-based index, for example "PricingPhase Index 0"
            // for the first phase.
            pricingPhase.log()
        }
    }
}

/**
 * This is the deepest level of the tree; its lines carry the prefix only when a caller passes one,
 * and the phase-list logger above never does.
 */
fun ProductDetails.PricingPhase.log(
    screenName: String = ""
) {
    Timber.tag("BillingDebug").d("PricingPhase")
    Timber.tag("BillingDebug").d("#########################")
    Timber.tag("BillingDebug").d("#########################")
    Timber.tag("BillingDebug").d("$screenName FormattedPrice -> ${this.formattedPrice}")
    Timber.tag("BillingDebug").d("$screenName PriceCurrencyCode -> ${this.priceCurrencyCode}")
    Timber.tag("BillingDebug").d("$screenName PriceAmountMicros -> ${this.priceAmountMicros}")
    Timber.tag("BillingDebug").d("$screenName BillingPeriod -> ${this.billingPeriod}")
    Timber.tag("BillingDebug").d("$screenName RecurrenceMode -> ${this.recurrenceMode}")
    Timber.tag("BillingDebug").d("$screenName BillingCycleCount -> ${this.billingCycleCount}")
    Timber.tag("BillingDebug").d("#########################")
}
