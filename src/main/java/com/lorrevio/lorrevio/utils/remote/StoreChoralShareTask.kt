/*
 * Sends a serialized ChoralShare, keyed by its uuid, to the remote repository off the UI thread
 * and reports the server's return code through an optional callback. The flow matches the
 * custom-version upload. An optional non-cancelable progress dialog opens first. The worker thread
 * serializes the share and blocks on the suspend repository call. The UI thread then dismisses the
 * dialog and calls postExecute with the resultCode field.
 */
package com.lorrevio.lorrevio.utils.remote

import android.app.ProgressDialog
import android.os.AsyncTask
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.ChoralShare
import com.lorrevio.lorrevio.utils.stringFromChoralShare
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class StoreChoralShareTask(
        val mainActivity: MainActivity,
        val purchase: Purchase?,
        val share: ChoralShare,
        val showProgress: Boolean,
        private val postExecute: ((resultCode: Int) -> Unit)? = null
) : AsyncTask<Int, Int, Int>() {

    /**
     * Set by doInBackground and read by onPostExecute; 0 signals failure or no answer.
     */
    private var resultCode: Int = 0

    /**
     * The whole Purchase object goes to the repository, which may be null. Success yields
     * returnCode converted with toInt. Errors are logged under the "Network" tag, and exceptions
     * are printed, both leaving 0.
     */
    private suspend fun saveChoralShareOnRemote(shareDataString: String,
                                                appVersion: String): Int {
        var statusCode = 0
        try {
            when (val resultRepo = mainActivity.legacyRepository.storeChoralShare(
                    share.uuid, shareDataString, purchase)) {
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
     * Initialized only if showProgress is true, so every access is guarded by that same flag.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onPreExecute() {
        if (showProgress) {
            // Indeterminate and non-cancelable, so the dialog stays until onPostExecute dismisses
            // it.
            progressDialog = ProgressDialog.show(mainActivity,
                    "",
                    mainActivity.getString(R.string.creating_choral_share),
                    true, false)
        }
    }

    override fun doInBackground(vararg p0: Int?): Int {
        val appVersion = mainActivity.appVersion()
        // Serialization runs on the worker thread, before the blocking network call.
        val shareString = stringFromChoralShare(share)

        // runBlocking suspends nothing here; it occupies the AsyncTask thread until the request
        // completes.
        resultCode = runBlocking {
            saveChoralShareOnRemote(shareString, appVersion)
        }
        return resultCode
    }

    override fun onPostExecute(result: Int?) {
        if (showProgress) {
            progressDialog.dismiss()
        }
        // The callback runs on the UI thread after the dialog closes, receiving 0 on any failure.
        postExecute?.invoke(resultCode)
    }
}
