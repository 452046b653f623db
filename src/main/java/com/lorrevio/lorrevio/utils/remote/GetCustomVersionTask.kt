/*
 * Fetches a custom version's return code and file contents for a uuid off the main thread while a
 * blocking progress dialog is shown. onPreExecute shows the dialog. doInBackground runs the
 * suspend fetch under runBlocking and stores the resulting pair in fields. onPostExecute dismisses
 * the dialog and passes those fields to the optional callback.
 */
package com.lorrevio.lorrevio.utils.remote

import android.app.ProgressDialog
import android.os.AsyncTask

import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeFileContentDto
import com.lorrevio.lorrevio.main.MainActivity

import kotlinx.coroutines.runBlocking

import timber.log.Timber

class GetCustomVersionTask(val mainActivity: MainActivity, val uuid: String, postExecute: ((Int, String?) -> Unit)? = null) : AsyncTask<Int, Int, Int>() {
    private lateinit var progressDialog: ProgressDialog
    private var resultCode = 0
    private var returnedString: String? = null
    private val postExecute: ((Int, String?) -> Unit)?

    private suspend fun getCustomVersionStringFromRemote(uuid: String): Pair<Int, String?> {
        // These defaults are returned unchanged when a request yields an error response or throws,
        // so the caller then sees code 0 and null contents.
        var cvReturnCode = 0
        var cvReturnedString: String? = null
        try {
            mainActivity.legacyRepository.getCustomVersion(uuid).apply {
                when (this) {
                    is NetworkResponse.Success<ReturnCodeFileContentDto> -> {
                        with(data) {
                            cvReturnCode = returnCode
                            cvReturnedString = fileContents
                        }
                    }
                    is NetworkResponse.Error -> {
                        Timber.tag("Network").d("Throw -> ${this.throwable}")
                    }
                }
            }
            // On return code 4, fetch the version again through getCustomVersion3
            if (cvReturnCode == 4)
                mainActivity.legacyRepository.getCustomVersion3(uuid).apply {
                    when (this) {
                        is NetworkResponse.Success<ReturnCodeFileContentDto> -> {
                            with(data) {
                                // These values overwrite those from the first call, so only the
                                // second result reaches the caller; if the second call errors, the
                                // first call's code 4 and its contents remain.
                                cvReturnCode = returnCode
                                cvReturnedString = fileContents
                            }
                        }
                        is NetworkResponse.Error -> {
                            Timber.tag("Network").d("Throw -> ${this.throwable}")
                        }
                    }
                }
        } catch (e: Exception) {
            println(e.toString())
        }
        return Pair(cvReturnCode, cvReturnedString)
    }

    override fun onPreExecute() {
        // This dialog is indeterminate and cannot be cancelled; it is created here on the UI
        // thread before doInBackground starts, and onPostExecute dismisses it.
        progressDialog = ProgressDialog.show(mainActivity, "", "Retrieving custom version", true, false)
    }

    override fun doInBackground(vararg params: Int?): Int {
        // runBlocking holds the background thread until the suspend fetch finishes, so both fields
        // are set before onPostExecute reads them.
        runBlocking {
            val pair = getCustomVersionStringFromRemote(uuid)
            resultCode = pair.first
            returnedString = pair.second
        }
        return resultCode
    }

    override fun onPostExecute(integer: Int?) {
        progressDialog.dismiss()
        // The callback gets the stored fields rather than the integer argument, which carries the
        // same code.
        postExecute?.let { it(resultCode, returnedString) }
    }

    init {
        this.postExecute = postExecute
    }
}
