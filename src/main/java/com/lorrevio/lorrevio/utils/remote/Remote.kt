/*
 * Provides entry points that each start one AsyncTask for a remote operation: email submission,
 * custom versions or choral shares. Each call returns at once, and results arrive only through the
 * optional callback. Each execute call passes three zeros.
 */
package com.lorrevio.lorrevio.utils.remote

import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.ChoralShare
import com.lorrevio.lorrevio.utils.CustomVersion

object Remote {
    fun submitEmailAddress(emailAddress: String) {
        val task = SubmitEmailTask(emailAddress)
        task.execute(0, 0, 0)
    }

    fun getCustomVersionStringFromRemote(mainActivity: MainActivity, uuid: String, postExecute: ((Int, String?) -> Unit)? = null) {
        GetCustomVersionTask(mainActivity, uuid, postExecute).execute(0, 0, 0)
    }

    fun storeCustomVersionOnRemote(mainActivity: MainActivity, purchase: Purchase?, uuid: String, customVersion: CustomVersion, showProgress: Boolean, postExecute: ((Int) -> Unit)? = null) {
        val token = mainActivity.userData.token
        // When there is neither a purchase nor a non-blank token, no task starts and the callback
        // is never invoked.
        if (purchase != null || !token.isBlank())
            SaveCustomVersionTask(mainActivity, purchase, uuid, customVersion, showProgress, postExecute).execute(
                    0, 0, 0)
    }

    fun getChoralShareFromRemote(mainActivity: MainActivity, uuid: String, postExecute: ((Int, ChoralShare?) -> Unit)? = null) {
        GetChoralShareTask(mainActivity, uuid, postExecute).execute(0, 0, 0)
    }

    fun storeChoralShareOnRemote(mainActivity: MainActivity, purchase: Purchase?, share: ChoralShare, showProgress: Boolean, postExecute: ((Int) -> Unit)? = null) {
        StoreChoralShareTask(mainActivity, purchase, share, showProgress, postExecute).execute(0, 0, 0)
    }

    fun updateAllChoralSharesByMe(mainActivity: MainActivity, purchase: Purchase?) {
        val choralShares = Database.findAllChoralShares(true)
        // Joins the shares' uuids with colons, so shares a, b and c give "a:b:c". With no shares
        // the string stays empty and is still sent.
        var string = ""
        for (choralShare in choralShares) {
            if (string != "")
                string += ":"
            string += choralShare.uuid
        }
        UpdateAllChoralSharesByMe(mainActivity, purchase, string).execute(0, 0, 0)
    }
}
