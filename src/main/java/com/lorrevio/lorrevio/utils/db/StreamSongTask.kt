/*
 * Fetches a song's MIDI data on an AsyncTask worker thread and reports the outcome on the main
 * thread. Songs with a choral share UUID are downloaded as a stream. Other songs go through
 * purchase validation using the current purchase. Both paths try a first URL, fall back to a
 * second, and fill one shared returnData object. onPostExecute reads that object to choose which
 * alert to show or whether to run the caller's callback.
 */
package com.lorrevio.lorrevio.utils.db

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.AsyncTask
import androidx.lifecycle.Lifecycle
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.ValidatePurchaseReturnCode
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseReturnData
import com.lorrevio.lorrevio.utils.billing.validatePurchase
import com.lorrevio.lorrevio.utils.common.downloadChoralStream
import com.lorrevio.lorrevio.utils.common.newValidatePurchaseURL1
import com.lorrevio.lorrevio.utils.common.newValidatePurchaseURL2
import com.lorrevio.lorrevio.utils.common.streamChoralURL1
import com.lorrevio.lorrevio.utils.common.streamChoralURL2
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class StreamSongTask(
    val mainActivity: MainActivity,
    val song: Song,
    private val postExecute: (() -> Unit)? = null
) : AsyncTask<Int, Int, Int>() {

    /**
     * Filled by whichever remote call runs in doInBackground, then read on the main thread in
     * onPostExecute for file contents, subscription state and error message.
     */
    private val returnData = ValidatePurchaseReturnData()
    /**
     * Assigned only when onPreExecute finds the activity at least STARTED, so it may stay
     * uninitialized for the whole task.
     */
    private lateinit var progressDialog: ProgressDialog

    @SuppressLint("LongLogTag")
    override fun doInBackground(vararg integers: Int?): Int {
        var ret = ValidatePurchaseReturnCode.OK
        // Paired with enableFirebase in onPostExecute, which runs after this method returns.
        mainActivity.disableFirebase()
        val shareUUID = song.choralShare?.uuid
        Timber.tag("StreamSongDebug").d("shareUUID $shareUUID")
        if (shareUUID != null) {
            val appVersion = mainActivity.appVersion()
            ret = downloadChoralStream(streamChoralURL1, song.id, shareUUID, returnData, appVersion)
            // The second URL is tried only when the first gave anything but OK, and its result
            // replaces the first one.
            if (ret != ValidatePurchaseReturnCode.OK) {
                ret = downloadChoralStream(streamChoralURL2, song.id, shareUUID, returnData, appVersion)
            }
            if (ret == ValidatePurchaseReturnCode.OK) {
                song.midiData = returnData.fileContents
            }
        } else {
            val currentPurchase = mainActivity.getCurrentPurchase(true)
            val appVersion = mainActivity.appVersion()
            ret = validatePurchase(newValidatePurchaseURL1, currentPurchase, song.id, returnData, appVersion)
            Timber.tag("StreamSongDebug").d("ret from Url1 $ret")
            // Same fallback rule as the share path; both calls write into the same returnData.
            if (ret != ValidatePurchaseReturnCode.OK) {
                ret = validatePurchase(newValidatePurchaseURL2, currentPurchase, song.id, returnData, appVersion)
            }
            Timber.tag("StreamSongDebug").d("ret from Url2 $ret")
            Timber.tag("StreamSongDebug").d("ret ${returnData.fileContents}")
            if (ret == ValidatePurchaseReturnCode.OK) {
                song.midiData = returnData.fileContents
                // Only the purchase path hands the reply to the activity; a shared-song download
                // just keeps the MIDI data.
                mainActivity.processValidatePurchaseReturnData(returnData)
            }
        }
        // The enum's raw value passes to onPostExecute, where it is compared against
        // ConnectionError.value.
        return ret.value
    }


    override fun onPreExecute() {
        runCatching {
            // The dialog is skipped when the activity is not yet started, and any exception from
            // showing it is recorded instead of crashing the task.
            if (mainActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                progressDialog = ProgressDialog.show(
                    mainActivity,
                    "",
                    "Streaming " + song.title,
                    true,
                    false
                )
            }
        }.onFailure { Firebase.crashlytics.recordException(it) }
    }

    @SuppressLint("LongLogTag")
    override fun onPostExecute(result: Int?) {
        mainActivity.enableFirebase()
        runCatching {
            // Needed because onPreExecute may have skipped creating the dialog.
            if (this::progressDialog.isInitialized) {
                progressDialog.dismiss()
            }
        }.onFailure { Firebase.crashlytics.recordException(it) }
        // Every result except ConnectionError takes this branch, including null and any other
        // non-OK code, so a failed validation still triggers the database update check.
        if (result == null || result != ValidatePurchaseReturnCode.ConnectionError.value) {
            Billing.checkDatabaseUpdate(mainActivity)

            if (!song.isSharedChoralSong) {
                // Only state 1 runs the callback; states 2 to 5 show an alert and stop there, and
                // any other value, such as 0, does nothing.
                when (returnData.subscriptionState) {
                    1 -> {
                        if (returnData.errorMessage != "") {
                            mainActivity.alert("Important!", returnData.errorMessage)
                        }
                        postExecute?.invoke()
                    }
                    2 -> mainActivity.alert("Subscription cancelled", "Your subscription was cancelled.")
                    3 -> mainActivity.alertSubscriptionPaused()
                    4 -> mainActivity.alert("Subscription on hold", "Your subscription is on hold. Contact Google to fix any billing issues.")
                    5 -> mainActivity.alertSubscriptionStateUnknown()
                }
            } else {
                // Shared choral songs skip the subscription check and always run the callback once
                // the server was reached.
                postExecute?.invoke()
            }
        } else {
            mainActivity.alert("Network error", "There was an error communicating with our servers. Please check your network connection")
        }
    }
}
