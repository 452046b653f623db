/*
 * Server addresses of the tasks that post to plain URLs, the flag of a running database check, and
 * the choral stream download. Each "1" URL is on the secure2 host and its "2" fallback on secure3;
 * every address goes through backendUrl when read, so the backend setting applies.
 */
@file:Suppress("DEPRECATION")

package com.lorrevio.lorrevio.utils.common

import com.lorrevio.lorrevio.data.legacy.LegacySecure2Service
import com.lorrevio.lorrevio.di.backendUrl
import com.lorrevio.lorrevio.utils.AudioEngine
import com.lorrevio.lorrevio.utils.ValidatePurchaseReturnCode
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseReturnData
import com.lorrevio.lorrevio.utils.readStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

private fun secure2(path: String) = URL(backendUrl("https://secure2.vendor.example/$path"))
private fun secure3(path: String) = URL(backendUrl("https://secure3.vendor.example/$path"))

val validatePurchaseURL1: URL get() = secure2(LegacySecure2Service.VALIDATE_PURCHASE)
val validatePurchaseURL2: URL get() = secure3(LegacySecure2Service.VALIDATE_PURCHASE)
val newValidatePurchaseURL1: URL get() = secure2(LegacySecure2Service.NEW_VALIDATE_PURCHASE)
val newValidatePurchaseURL2: URL get() = secure3(LegacySecure2Service.NEW_VALIDATE_PURCHASE)
val checkUpdateDatabaseURL1: URL get() = secure2(LegacySecure2Service.CHECK_UPDATE_DATABASE)
val checkUpdateDatabaseURL2: URL get() = secure3(LegacySecure2Service.CHECK_UPDATE_DATABASE)
val streamChoralURL1: URL get() = secure2(LegacySecure2Service.STREAM_CHORAL)
val streamChoralURL2: URL get() = secure3(LegacySecure2Service.STREAM_CHORAL)
val submitEmailUrl: URL get() = secure2(LegacySecure2Service.SUBMIT_EMAIL)

/** True while a database update check runs. */
val isUpdatingDatabase = AtomicBoolean(false)

/** Posts a JSON body; the reply as JSON, or null when the server cannot be reached or read. */
internal fun postJson(url: URL, body: JSONObject): JSONObject? = try {
    val conn = url.openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.setRequestProperty("Content-Type", "application/json; utf-8")
    conn.setRequestProperty("Accept", "application/json")
    conn.doOutput = true
    conn.connectTimeout = 15000
    conn.readTimeout = 15000
    conn.outputStream.use { it.write(body.toString().toByteArray()) }
    JSONObject(readStream(conn.inputStream))
} catch (e: Exception) {
    println(e.toString())
    null
}

/**
 * Asks for the MIDI of a song in a choral share, signed with the native request field, and fills
 * returnData's file contents, error message and database mod times from the reply.
 */
fun downloadChoralStream(url: URL, songId: Int, shareUUID: String, returnData: ValidatePurchaseReturnData,
                         appVersion: String): ValidatePurchaseReturnCode {
    val request = JSONObject()
        .put("key", "YOUR_API_KEY")
        .put("song-id", songId)
        .put("app-version", appVersion)
        .put("uuid", shareUUID)
        .put(AudioEngine.choralRequestKey(), AudioEngine.choralRequestKeyData())
    val reply = postJson(url, request) ?: return ValidatePurchaseReturnCode.ConnectionError
    returnData.returnCodeString = reply.optString("return_code")
    returnData.errorMessage = reply.optString("error_message")
    returnData.fileContents = reply.optString("file_contents")
    returnData.dbModTime = reply.optString("current_database_mod_time")
    returnData.choralDbModTime = reply.optString("current_choral_database_mod_time")
    return ValidatePurchaseReturnCode.OK
}
