/*
 * Looks up a choral share by UUID through the activity's repository and hands the return code and
 * parsed share to an optional callback on the main thread. The suspend call runs on an AsyncTask
 * worker thread, which blocks until it finishes. A progress dialog is shown in onPreExecute and
 * dismissed in onPostExecute. doInBackground stores its results in the resultCode and
 * returnedShare fields, and onPostExecute reads them back on the main thread.
 */
package com.lorrevio.lorrevio.utils.remote

import android.app.ProgressDialog
import android.os.AsyncTask
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.ChoralShare
import com.lorrevio.lorrevio.utils.choralShareFromString
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class GetChoralShareTask(
    val mainActivity: MainActivity,
    val uuid: String,
    private val postExecute: ((Int, ChoralShare?)->Unit)? = null
) : AsyncTask<Int, Int, Int>() {

    private lateinit var progressDialog: ProgressDialog
    private var returnedShare: ChoralShare? = null
    private var resultCode: Int = 0

    /**
     * Returns code 0 and no share on a network error. On success it keeps the server's return code
     * and builds a share only when the file contents are non-blank, so a success can still give a
     * null share.
     */
    private suspend fun getChoralShareFromRemote(uuid: String): Pair<Int, ChoralShare?> {
        val response = mainActivity.legacyRepository.getChoralShare(uuid)
        var newChoralShare: ChoralShare? = null
        var returnCode = 0
        var returnedMidiFile: String? = null
        when(response) {
            is NetworkResponse.Error -> Timber.tag("Network").d("Throw -> ${response.throwable}")
            is NetworkResponse.Success -> {
                returnCode = response.data.returnCode
                returnedMidiFile = response.data.fileContents
            }
        }
        returnedMidiFile?.let { contents -> if (contents.isNotBlank()) newChoralShare = choralShareFromString(contents, uuid) }
        return Pair(returnCode, newChoralShare)
    }

    override fun onPreExecute() {
        progressDialog = ProgressDialog.show(mainActivity,
            "",
            mainActivity.getString(R.string.retrieving_choral_share),
            true,
            false)
    }

    override fun doInBackground(vararg params: Int?): Int? {
        // runBlocking holds this worker thread until the suspend lookup completes.
        val (returnCode, choralShare) = runBlocking { getChoralShareFromRemote(uuid) }
        resultCode = returnCode
        returnedShare = choralShare
        return returnCode
    }

    override fun onPostExecute(integer: Int?) {
        // Always initialized, because onPreExecute creates the dialog unconditionally before this
        // runs.
        progressDialog.dismiss()
        // The callback receives the stored fields rather than the integer argument, though both
        // carry the same code.
        postExecute?.invoke(resultCode, returnedShare)
    }
}
