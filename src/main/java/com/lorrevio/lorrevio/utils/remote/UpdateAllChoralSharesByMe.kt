/*
 * Runs a background task that sends the shares string and the optional purchase through the main
 * activity's legacy repository, and only logs the outcome. doInBackground blocks its worker thread
 * on the suspending call, branches on Error or Success, and always returns 1 whatever happened.
 */
package com.lorrevio.lorrevio.utils.remote

import android.os.AsyncTask
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeDto
import com.lorrevio.lorrevio.main.MainActivity
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class UpdateAllChoralSharesByMe(
    val mainActivity: MainActivity,
    val purchase: Purchase?,
    val allShares:String
) : AsyncTask<Int, Int, Int>(){
    override fun doInBackground(vararg params: Int?): Int {
       try {
            val responce = runBlocking {
                mainActivity.legacyRepository.updateAllChoralSharesByMe(allShares,purchase)
            }
            when (responce){
                is NetworkResponse.Error -> {
                    Timber.tag("Network").d("Throw -> ${responce.throwable}")

                }
                is NetworkResponse.Success -> {
                   // Success data is cast to ReturnCodeDto; data of any other type throws
                   // ClassCastException, which the catch below turns into a printed message.
                   var returncode = (responce.data as ReturnCodeDto).returnCode
                    Timber.tag("Network").d("Data -> ${returncode}")

                }
            }
        } catch (e:Exception){
            val error = ""+e
            println(error)
        }
        return 1
    }
    override fun onPostExecute(result: Int?) {

    }
}
