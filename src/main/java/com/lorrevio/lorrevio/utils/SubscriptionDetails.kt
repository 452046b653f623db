/*
 * Copies subscription status out of a ValidatePurchaseReturnData into a standalone object. Until
 * fromPurchaseReturnData fills them, the fields hold state 5, empty strings, zero millisecond
 * times and false flags.
 */
package com.lorrevio.lorrevio.utils

class SubscriptionDetails {
    /**
     * Same default as ValidatePurchaseReturnData.subscriptionState.
     */
    var state: Int = 5
    var type: String = ""
    var term: String = ""
    var expireDate: String = ""
    var expireDateMS: Int = 0
    var autoResumeDate: String = ""
    var autoResumeDateMS: Int = 0
    var cancellationPending: Boolean = false
    var orderID: String = ""
    var pausePending: Boolean = false

    companion object {
        fun fromPurchaseReturnData(returnData: ValidatePurchaseReturnData): SubscriptionDetails {
            val details = SubscriptionDetails()
            details.state = returnData.subscriptionState
            details.type = returnData.subType
            details.term = returnData.subTerm
            details.expireDate = returnData.expireDate
            details.expireDateMS = returnData.expireDateMS
            details.autoResumeDate = returnData.autoResumeDate
            details.autoResumeDateMS = returnData.autoResumeDateMS
            // Inverted: a subscription that does not auto-renew counts as cancellation pending,
            // for example autoRenewing false gives true.
            details.cancellationPending = !returnData.autoRenewing
            details.orderID = returnData.orderID
            details.pausePending = returnData.pausePending
            return details
        }
    }
}
