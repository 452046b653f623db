/*
 * Checks a server for newer solo and choral song databases and installs any it receives. The task
 * posts the client's stored mod times, installation UUID and offline streams as JSON. It then
 * scans the reply text for mod-time and base64 file-content fields and writes each decoded
 * database together with its new mod time. doInBackground tries the first URL and falls back to
 * the second when the result isn't OK and nothing was installed. Song counts and databaseUpdated
 * are left in fields, which onPostExecute reads on the UI thread to clear isUpdatingDatabase and
 * notify MainActivity.
 */
package com.lorrevio.lorrevio.utils.db

import android.content.Context
import android.os.AsyncTask
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.LibraryType
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.CheckUpdateDatabaseReturnCode
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.readStream
import com.lorrevio.lorrevio.utils.common.checkUpdateDatabaseURL1
import com.lorrevio.lorrevio.utils.common.checkUpdateDatabaseURL2
import com.lorrevio.lorrevio.utils.common.isUpdatingDatabase
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.URL
import java.util.Base64
import java.net.HttpURLConnection
import org.json.JSONObject

class CheckUpdateDatabaseTask(val context: Context) :
    AsyncTask<Int, Int, Int>() {

    /**
     * Assigned inside checkUpdateDatabase before any write, so it is always set by the time
     * onPostExecute uses it, because that use only happens when databaseUpdated is true.
     */
    private lateinit var mainActivity: MainActivity
    /**
     * Song totals summed over the solo and choral libraries, taken before and after the writes.
     */
    private var oldNumSongs = 0
    private var newNumSongs = 0
    private var databaseUpdated = false

    /**
     * Returns OK only when the reply has a "file_contents" field following a "database_mod_time"
     * field. Any exception, including a failed cast of context to MainActivity, a missing closing
     * quote or bad base64, yields ConnectionError. The fields are reset first so that the fallback
     * attempt does not add to counts left from the first attempt.
     */
    private fun checkUpdateDatabase(checkUpdateDatabaseURL: URL): CheckUpdateDatabaseReturnCode {
        var retCode = CheckUpdateDatabaseReturnCode.ConnectionError
        databaseUpdated = false
        oldNumSongs = 0
        newNumSongs = 0

        var connection: HttpURLConnection? = null
        try {
            val conn = checkUpdateDatabaseURL.openConnection() as HttpURLConnection
            connection = conn
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json; utf-8")
            conn.setRequestProperty("Accept", "application/json")
            conn.doOutput = true
            conn.connectTimeout = 15000
            conn.readTimeout = 15000

            val inputParam = JSONObject()
            mainActivity = context as MainActivity
            val databaseModTime = Database.getSoloDatabaseModTime(mainActivity)
            val choralDatabaseModTime = Database.getChoralDatabaseModTime(mainActivity)
            val uuid = Settings.getInstallationUUID(mainActivity)
            val streams = Settings.getOfflineStreams(mainActivity, true)
            val streamsString = Settings.stringFromStreams(streams)
            inputParam.put("client_database_mod_time", databaseModTime)
            inputParam.put("client_choral_database_mod_time", choralDatabaseModTime)
            inputParam.put("key", "YOUR_API_KEY")
            inputParam.put("app-version", "")
            inputParam.put("sort_type", "")
            inputParam.put("num_filters", "")
            inputParam.put("uuid", uuid)
            inputParam.put("streams", streamsString)

            val input = inputParam.toString()

            val os = conn.outputStream
            os.use { it.write(input.toByteArray(charset("utf-8"))) }

            val inputStream: InputStream
            inputStream = BufferedInputStream(conn.inputStream)

            var json = inputStream.use { readStream(it) }

            // The reply is searched as text rather than parsed. The mod time is the raw text
            // between the key and the next comma, so "database_mod_time":12345, yields "12345",
            // which is stored as-is.
            var idx = json.indexOf("\"database_mod_time\":")
            if (idx > 0) {
                val idx2 = json.indexOf(",", idx + "\"database_mod_time\":".length)
                if (idx2 > idx) {
                    val updatedModTime = json.substring(idx + "\"database_mod_time\":".length, idx2)
                    idx = json.indexOf("\"file_contents\":\"")
                    if (idx > 0) {
                        // The contents end at the next double quote, which base64 text never
                        // contains.
                        val idx2 = json.indexOf("\"", idx + "\"file_contents\":\"".length)
                        val newDatabaseStr =
                            json.substring(idx + "\"file_contents\":\"".length, idx2)
                        retCode = CheckUpdateDatabaseReturnCode.OK
                        // Payloads of 100 characters or fewer still give OK but leave the library
                        // and the mod time untouched. oldNumSongs is read before the write so the
                        // two counts bracket it.
                        if (newDatabaseStr.length > 100) {
                            oldNumSongs = Database.totalNumberOfSongs(LibraryType.SoloLibrary)
                            val newDatabase =
                                Base64.getMimeDecoder().decode(newDatabaseStr)
                            Database.writeNewSongDatabase(context, newDatabase, LibraryType.SoloLibrary)
                            // The mod time is saved only after the write succeeds. If the write
                            // throws, the old mod time stays and the next check asks again.
                            Database.setSoloDatabaseModTime(mainActivity, updatedModTime)
                            databaseUpdated = true
                            newNumSongs = Database.totalNumberOfSongs(LibraryType.SoloLibrary)
                        }
                    }
                }
            }

            // The choral block runs whether or not the solo fields were found, and it never
            // changes retCode.
            idx = json.indexOf("\"choral_database_mod_time\":")
            if (idx > 0) {
                val idx2 = json.indexOf(",", idx + "\"choral_database_mod_time\":".length)
                if (idx2 > idx) {
                    val updatedChoralModTime = json.substring(idx + "\"choral_database_mod_time\":".length, idx2)
                    idx = json.indexOf("\"choral_file_contents\":\"")
                    if (idx > 0) {
                        val idx2 = json.indexOf("\"", idx + "\"choral_file_contents\":\"".length)
                        val newChoralDatabaseStr =
                            json.substring(idx + "\"choral_file_contents\":\"".length, idx2)
                        if (newChoralDatabaseStr.length > 100) {
                            // Uses += so the choral counts add onto the solo totals from above.
                            oldNumSongs += Database.totalNumberOfSongs(
                                LibraryType.ChoralLibrary
                            )
                            val newChoralDatabase =
                                Base64.getMimeDecoder().decode(newChoralDatabaseStr)
                            Database.writeNewSongDatabase(context, newChoralDatabase, LibraryType.ChoralLibrary)
                            Database.setChoralDatabaseModTime(mainActivity, updatedChoralModTime)
                            databaseUpdated = true
                            newNumSongs += Database.totalNumberOfSongs(
                                LibraryType.ChoralLibrary
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            println(e.toString())
            retCode = CheckUpdateDatabaseReturnCode.ConnectionError
        } finally {
            connection?.disconnect()
        }

        return retCode
    }

    /**
     * The second URL is used only when the first does not give OK and installed no database, so
     * a choral-only update is kept and reported. The returned value is constant;
     * onPostExecute relies on the fields instead.
     */
    override fun doInBackground(vararg params: Int?): Int {
        isUpdatingDatabase.set(true)
        var retCode = checkUpdateDatabase(checkUpdateDatabaseURL1)
        if (retCode != CheckUpdateDatabaseReturnCode.OK && !databaseUpdated) {
            retCode = checkUpdateDatabase(checkUpdateDatabaseURL2)
        }
        return 1
    }

    override fun onPostExecute(result: Int?) {
        // Cleared whatever the outcome, so a later check can start.
        isUpdatingDatabase.set(false)
        if (databaseUpdated) {
            mainActivity.signalDatabaseUpdated(oldNumSongs, newNumSongs)
        }
    }
}
