/*
 * Mutable holder that a validation call fills in field by field; every field starts with a
 * default, so unset values read as empty, zero, false or 5.
 */
package com.lorrevio.lorrevio.utils.billing

class ValidatePurchaseReturnData {
    var returnCodeString = ""
    var errorMessage = ""
    var subType = ""
    var subTerm = ""
    var subscriptionState : Int = 5
    var expireDate = ""
    var autoResumeDate = ""
    var expireDateMS : Long = 0
    var autoResumeDateMS : Long = 0
    var pausePending = false
    var orderID : String = ""
    var fileContents = ""
    var autoRenewing = false
    var dbModTime = ""
    var choralDbModTime = ""
}
