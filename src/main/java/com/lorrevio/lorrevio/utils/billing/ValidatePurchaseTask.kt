/*
 * Runs purchase validation off the main thread and fills one shared ValidatePurchaseReturnData. It
 * then passes that object to two callbacks: postStream on the background thread, and the optional
 * postExecute on the main thread once the task finishes.
 */
package com.lorrevio.lorrevio.utils.billing

import android.os.AsyncTask
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.utils.ValidatePurchaseReturnCode
import com.lorrevio.lorrevio.utils.common.validatePurchaseURL1
import com.lorrevio.lorrevio.utils.common.validatePurchaseURL2

class ValidatePurchaseTask (
    private val purchase: Purchase?,
    val postStream: (data: ValidatePurchaseReturnData) -> Unit,
    private val postExecute: ((data: ValidatePurchaseReturnData) -> Unit)? = null
) : AsyncTask<Int, Int, Int>() {

    private val returnData = ValidatePurchaseReturnData()

    override fun doInBackground(vararg params: Int?): Int {
        var code = validatePurchase(
            validatePurchaseURL1, purchase,
            0, returnData, ""
        )

        // When the first result is not OK, validation runs again against the second URL, writing
        // into the same returnData.
        if (code != ValidatePurchaseReturnCode.OK) {
            code = validatePurchase(
                validatePurchaseURL2, purchase,
                0, returnData, ""
            )
        }
        // postStream runs only when the last call made returned OK.
        if (code == ValidatePurchaseReturnCode.OK)
            postStream.invoke(returnData)
        return 1
    }

    override fun onPostExecute(result: Int?) {
        // This runs whether or not validation succeeded, so the callback must check returnData
        // itself.
        postExecute?.invoke(returnData)
    }
}
