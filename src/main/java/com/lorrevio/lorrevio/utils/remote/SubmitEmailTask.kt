/*
 * Posts an email address as a small JSON body to submitEmailUrl over HTTPS from a background
 * thread. doInBackground opens the connection and writes the body. It then reads the full response
 * through readStream and parses it as JSON. onPostExecute is empty, so callers receive no result.
 */
package com.lorrevio.lorrevio.utils.remote

import android.os.AsyncTask
import com.lorrevio.lorrevio.utils.common.submitEmailUrl
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlin.io.forEachLine
import org.json.JSONObject

class SubmitEmailTask(private val emailAddress: String) : AsyncTask<Int, Int, Int>() {

    /**
     * Concatenates lines until end of stream without separators, so newlines are dropped; JSON
     * parsing is unaffected.
     */
    fun readStream(inputStream: BufferedInputStream): String {
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        bufferedReader.forEachLine { stringBuilder.append(it) }
        return stringBuilder.toString()
    }

    override fun doInBackground(vararg params: Int?): Int {
        var resultVal: Int
        var connection: HttpURLConnection? = null
        try {
            connection = submitEmailUrl.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; utf-8")
            connection.setRequestProperty("Accept", "application/json")
            // Enables a request body; it must be set before outputStream is requested.
            connection.doOutput = true
            connection.readTimeout = 15000

            val jsonParam = JSONObject()
            jsonParam.put("key", "YOUR_API_KEY")
            jsonParam.put("ema", emailAddress)
            val jsonString = jsonParam.toString()

            // Kotlin's toByteArray defaults to UTF-8, matching the Content-Type header.
            connection.outputStream.use { it.write(jsonString.toByteArray()) }

            // Obtaining the input stream sends the request and throws an IOException for HTTP
            // error statuses, which the catch below handles.
            val socketInputStream = connection.inputStream
            val inputString = socketInputStream.use { readStream(BufferedInputStream(it)) }

            val resultJason = JSONObject(inputString)
            val returnCode = resultJason.optString("return_code")

            resultVal = 1
        } catch (e: Exception) {
            resultVal = 1
            println(e.toString())
        } finally {
            connection?.disconnect()
        }
        return resultVal
    }

    override fun onPostExecute(result: Int?) {

    }
}
