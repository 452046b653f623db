/*
 * Uploads a serialized custom version to the remote repository on a background thread and hands
 * the server's return code to an optional callback on the UI thread. onPreExecute may show a
 * blocking progress dialog. doInBackground serializes customVersion and waits on the suspend
 * repository call through runBlocking. onPostExecute closes the dialog and invokes postExecute.
 * The two phases share the result through the resultCode field, where -1 means the request failed
 * or the server gave no reply, and 0 that the server saved it.
 */
package com.lorrevio.lorrevio.utils.remote

import android.app.ProgressDialog
import android.os.AsyncTask
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.stringFromCustomVersion
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class SaveCustomVersionTask(
        val mainActivity: MainActivity,
        val purchase: Purchase?,
        val uuid: String,
        val customVersion: CustomVersion,
        val showProgress: Boolean,
        private val postExecute: ((resultCode: Int) -> Unit)? = null
) : AsyncTask<Int, Int, Int>() {

    /**
     * Written on the worker thread and read in onPostExecute; stays -1 unless the repository
     * returns Success.
     */
    private var resultCode: Int = -1

    /**
     * Maps Success to returnCode parsed as Int. An Error response or any thrown exception leaves
     * -1, including a returnCode that toInt cannot parse. Without a purchase the token sent is
     * "nopurchase", as in the repository's other purchase calls.
     */
    private suspend fun saveCustomVersionStringOnRemote(purchase: Purchase?, uuid: String,
                                                        versionString: String): Int {
        var statusCode = -1
        try {
            when (val resultRepo = mainActivity.legacyRepository.saveCustomVersion(uuid, versionString,
                    purchase?.purchaseToken ?: "nopurchase")) {
                is NetworkResponse.Success -> {
                    statusCode = resultRepo.data.returnCode.toInt()
                }
                is NetworkResponse.Error -> {
                    Timber.tag("Network").d("Throw -> ${resultRepo.throwable}")
                }
            }
        } catch (e: Exception) {
            println(e.toString())
        }

        return statusCode
    }

    /**
     * Assigned only when showProgress is true; reading it otherwise would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onPreExecute() {
        if (showProgress) {
            // Indeterminate and not cancelable, so the user cannot dismiss it while the upload
            // runs.
            progressDialog = ProgressDialog.show(mainActivity,
                    "",
                    mainActivity.getString(R.string.creating_custom_version_share),
                    true, false)
        }
    }

    override fun doInBackground(vararg params: Int?): Int {
        val versionString = stringFromCustomVersion(customVersion)
        // Blocks this worker thread until the suspend call finishes, so the UI thread is never
        // held.
        resultCode = runBlocking {
           saveCustomVersionStringOnRemote(purchase, uuid, versionString)
        }
        return resultCode
    }

    override fun onPostExecute(result: Int?) {
        if (showProgress) {
            progressDialog.dismiss()
        }
        // Uses the field, which holds the same value doInBackground returned as result.
        postExecute?.invoke(resultCode)
    }
}
