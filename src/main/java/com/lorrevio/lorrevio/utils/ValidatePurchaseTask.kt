package com.lorrevio.lorrevio.utils

import android.os.AsyncTask

import com.android.billingclient.api.Purchase

/**
 * Validate a purchase against the back-end, trying a second URL if the first one fails.
 * validatePurchase() returns one of:
 *  - ValidatePurchaseReturnCode.OK
 *  - ValidatePurchaseReturnCode.ConnectionError
 *
 * The validatePurchase() is handled on the AsyncTask doInBackground()
 * while post processing is handled on onPostExecute() that run on the UI thread after
 * doInBackground() is complete
 */
class ValidatePurchaseTask(private val purchase: Purchase?, val postStream: (ValidatePurchaseReturnData) -> Unit, private val postExecute: ((ValidatePurchaseReturnData) -> Unit)? = null) : AsyncTask<Int?, Int?, Int?>() {

    private val returnData: ValidatePurchaseReturnData = ValidatePurchaseReturnData()

    override fun doInBackground(vararg params: Int?): Int? {
        // The second URL is tried only when the first does not return OK, and both calls write
        // into the same returnData.
        var code: ValidatePurchaseReturnCode? = validatePurchase(validatePurchaseURL1, purchase, 0, returnData, "")
        if (code != ValidatePurchaseReturnCode.OK) {
            code = validatePurchase(validatePurchaseURL2, purchase, 0, returnData, "")
        }
        // postStream runs only on success and on the background thread, so it must not touch
        // views.
        if (code == ValidatePurchaseReturnCode.OK) //parse the streamed data here on the background thread rather than on the UI thread
        {
            postStream.invoke(returnData)
        }
        // The result is ignored; onPostExecute reads returnData instead.
        return 1 //don't need result
    }

    override fun onPostExecute(result: Int?) {
        // Post general completion
        if (postExecute != null) {
            // Runs on the UI thread whether or not validation succeeded, so callers must check
            // returnData themselves.
            postExecute!!.invoke(returnData)
        }
    }
}
