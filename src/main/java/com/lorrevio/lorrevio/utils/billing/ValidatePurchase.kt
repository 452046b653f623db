/*
 * Posts a Play purchase (and a song id, 0 for none) to a validation URL and fills
 * ValidatePurchaseReturnData from the reply: subscription state, terms and dates, and the song's
 * MIDI in file_contents. ConnectionError when the server cannot be reached or its reply read.
 */
package com.lorrevio.lorrevio.utils.billing

import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.utils.ValidatePurchaseReturnCode
import com.lorrevio.lorrevio.utils.common.postJson
import java.net.URL
import org.json.JSONObject

fun validatePurchase(url: URL, purchase: Purchase?, songId: Int, returnData: ValidatePurchaseReturnData,
                     appVersion: String): ValidatePurchaseReturnCode =
    postPurchase(url, purchase, songId, returnData, appVersion, null)

/** As validatePurchase, also sending the signed-in user's token. */
fun newValidatePurchase(url: URL, purchase: Purchase?, songId: Int, returnData: ValidatePurchaseReturnData,
                        appVersion: String, userToken: String): ValidatePurchaseReturnCode =
    postPurchase(url, purchase, songId, returnData, appVersion, userToken)

private fun postPurchase(url: URL, purchase: Purchase?, songId: Int, returnData: ValidatePurchaseReturnData,
                         appVersion: String, userToken: String?): ValidatePurchaseReturnCode {
    val request = JSONObject()
        .put("key", "YOUR_API_KEY")
        .put("token", purchase?.purchaseToken ?: "nopurchase")
        .put("order-id", purchase?.orderId ?: "")
        .put("product-id", purchase?.products?.firstOrNull() ?: "")
        .put("song-id", songId)
        .put("app-version", appVersion)
    if (userToken != null) request.put("user-token", userToken)
    val reply = postJson(url, request) ?: return ValidatePurchaseReturnCode.ConnectionError
    with(returnData) {
        returnCodeString = reply.optString("return_code")
        errorMessage = reply.optString("error_message")
        subscriptionState = reply.optInt("subscription_state", 5)
        subType = reply.optString("sub_type")
        subTerm = reply.optString("sub_term")
        expireDate = reply.optString("expire_date")
        expireDateMS = reply.optLong("expire_date_ms")
        autoResumeDate = reply.optString("auto_resume_date")
        autoResumeDateMS = reply.optLong("auto_resume_date_ms")
        autoRenewing = reply.optBoolean("auto_renewing")
        pausePending = reply.optBoolean("pause_pending")
        orderID = reply.optString("order_id")
        fileContents = reply.optString("file_contents")
        dbModTime = reply.optString("current_database_mod_time")
        choralDbModTime = reply.optString("current_choral_database_mod_time")
    }
    return ValidatePurchaseReturnCode.OK
}
