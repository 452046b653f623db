/*
 * Mutable holder filled during purchase validation. It starts with empty strings, zero millisecond
 * fields, false flags and subscriptionState 5, and SubscriptionDetails.fromPurchaseReturnData
 * copies its subscription fields.
 */
package com.lorrevio.lorrevio.utils

class ValidatePurchaseReturnData {
    var returnCodeString: String = ""
    var errorMessage: String = ""

    var subType: String = ""
    var subTerm: String = ""
    var subscriptionState: Int = 5
    var autoRenewing: Boolean = false
    var expireDate: String = ""
    var expireDateMS: Int = 0
    var autoResumeDate: String = ""
    var autoResumeDateMS: Int = 0
    var pausePending: Boolean = false
    var orderID: String = ""
    var fileContents: String = ""
    var dbModTime: String = ""

}
