/*
 * Fetches a song's MIDI data from the server, showing a progress dialog while it runs. Songs with
 * a choralShare UUID are downloaded through the choral stream endpoints. All other songs go
 * through purchase validation with the current purchase and user token. Each path retries on a
 * second URL when the first isn't OK, and on success stores the data on the song. onPostExecute
 * dismisses the dialog, triggers a database update check, then runs the optional callback or shows
 * an alert based on the returned subscription state.
 */
package com.lorrevio.lorrevio.utils.db

import android.app.ProgressDialog
import android.os.AsyncTask
import androidx.lifecycle.Lifecycle
import com.lorrevio.lorrevio.core.datastore.impl.FCMDebug
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.ValidatePurchaseReturnCode
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseReturnData
import com.lorrevio.lorrevio.utils.billing.newValidatePurchase
import com.lorrevio.lorrevio.utils.common.downloadChoralStream
import com.lorrevio.lorrevio.utils.common.newValidatePurchaseURL1
import com.lorrevio.lorrevio.utils.common.newValidatePurchaseURL2
import com.lorrevio.lorrevio.utils.common.streamChoralURL1
import com.lorrevio.lorrevio.utils.common.streamChoralURL2
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class NewStreamSongTask(
    val mainActivity: MainActivity,
    val song: Song,
    private val postExecute: (() -> Unit)? = null
) :
    AsyncTask<Int, Int, Int>() {

    /**
     * Stays null when the activity was not started, which is why dismissal uses ?.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Filled by whichever download call runs, then read on the UI thread for subscriptionState and
     * errorMessage.
     */
    private val returnData = ValidatePurchaseReturnData()

    override fun onPreExecute() {
        try {
            // The dialog is shown only when the activity is at least STARTED. Any failure in
            // showing it is recorded to Crashlytics rather than stopping the task.
            if (mainActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                progressDialog = ProgressDialog.show(mainActivity, "", "Streaming " + song.title, true, false)
            }
        } catch (e: Throwable) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun doInBackground(vararg params: Int?): Int {
        // Paired with enableFirebase in onPostExecute.
        mainActivity.disableFirebase()
        var result = ValidatePurchaseReturnCode.ConnectionError
        val shareUUID = song.choralShare?.uuid
        Timber.tag("StreamSongDebug").d("shareUUID $shareUUID")
        if (shareUUID != null) {
            val version = mainActivity.appVersion()
            result = downloadChoralStream(
                streamChoralURL1,
                song.id,
                shareUUID,
                returnData,
                version
            )
            // The second URL is tried only when the first gives anything other than OK.
            if (result != ValidatePurchaseReturnCode.OK)
                result = downloadChoralStream(
                    streamChoralURL2,
                    song.id,
                    shareUUID,
                    returnData,
                    version
                )
            if (result == ValidatePurchaseReturnCode.OK)
                song.midiData = returnData.fileContents
        } else {
            val currentPurchase = mainActivity.getCurrentPurchase(true)
            val version = mainActivity.appVersion()
            result = newValidatePurchase(
                newValidatePurchaseURL1,
                currentPurchase,
                song.id,
                returnData,
                version,
                FCMDebug.userToken
            )
            Timber.tag("NewStreamSongDebug").d("ret from Url1 $result")
            if (result != ValidatePurchaseReturnCode.OK) {
                result = newValidatePurchase(
                    newValidatePurchaseURL2,
                    currentPurchase,
                    song.id,
                    returnData,
                    version,
                    FCMDebug.userToken
                )
            }
            Timber.tag("NewStreamSongDebug").d("ret from Url2 $result")
            Timber.tag("NewStreamSongDebug").d("FileContents ${returnData.fileContents}")
            if (result == ValidatePurchaseReturnCode.OK) {
                song.midiData = returnData.fileContents
                // Only the purchase path passes its return data to the activity, and only on OK.
                mainActivity.processValidatePurchaseReturnData(returnData)
            }
        }
        // The enum's int value, which onPostExecute compares against ConnectionError.value.
        return result.value
    }

    override fun onPostExecute(result: Int?) {
        mainActivity.enableFirebase()
        try {
            progressDialog?.dismiss()
        } catch (e: Throwable) {
            Firebase.crashlytics.recordException(e)
        }
        // Every result except ConnectionError, including other failure codes and null, counts as a
        // server reply and runs the update check. Only ConnectionError shows the network alert.
        if (result == null || result != ValidatePurchaseReturnCode.ConnectionError.value) {
            Billing.checkDatabaseUpdate(mainActivity)

            if (!song.isSharedChoralSong) {
                // State 1 is the only one that runs the callback, after showing errorMessage if it
                // is non-empty. States 2 to 5 only alert, and any other value does nothing.
                when (returnData.subscriptionState) {
                    1 -> {
                        if (returnData.errorMessage != "")
                            mainActivity.alert("Important!", returnData.errorMessage)
                        postExecute?.invoke()
                    }
                    2 -> {
                        mainActivity.alert("Subscription cancelled", "Your subscription was cancelled.")
                    }
                    3 -> {
                        mainActivity.alertSubscriptionPaused()
                    }
                    4 -> {
                        mainActivity.alert("Subscription on hold", "Your subscription is on hold. Contact Google to fix any billing issues.")
                    }
                    5 -> {
                        mainActivity.alertSubscriptionStateUnknown()
                    }
                }
            } else {
                // if shared choral song, load it
                postExecute?.invoke()
            }
        } else {
            mainActivity.alert("Network error", "There was an error communicating with our servers. Please check your network connection")
        }
    }

}
