/*
 * Immutable snapshot of one subscription's status, built from validation results by
 * fromPurchaseReturnData, with display labels derived from its short type and term codes.
 */
package com.lorrevio.lorrevio.utils.billing

data class SubscriptionDetails(
    val state: Int = 5,
    val type: String = "", //PR or CD
    val term: String = "",
    val expireDate: String = "",
    val expireDateMS : Long = 0,
    val autoResumeDate: String = "",
    val autoResumeDateMS : Long = 0,
    val cancellationPending : Boolean = false,
    val orderID: String = "",
    val pausePending : Boolean = false,
) {
    /**
     * Any type other than "CD" or "PR", including the empty default, yields null.
     */
    val subscriptionTitle : String?
        get() = when (type) {
            "CD" -> "Choral Director"
            "PR" -> "Complete Collection"
            else -> null
        }

    /**
     * Only "YR" and "MT" map to a label; any other term, including the empty default, gives null.
     */
    val renewalPeriod: String?
        get() =  when (term) {
            "YR" -> "Annual"
            "MT" -> "Monthly"
            else -> null
        }

    companion object {
        /**
         * Arguments are positional, so their order must follow the constructor's;
         * cancellationPending is the inverse of autoRenewing, e.g. autoRenewing false gives true.
         */
        fun fromPurchaseReturnData(returnData: ValidatePurchaseReturnData): SubscriptionDetails {
            return SubscriptionDetails(
                returnData.subscriptionState,
                returnData.subType,
                returnData.subTerm,
                returnData.expireDate,
                returnData.expireDateMS,
                returnData.autoResumeDate,
                returnData.autoResumeDateMS,
                !returnData.autoRenewing,
                returnData.orderID,
                returnData.pausePending,
                )
        }
    }
}
