/*
 * Stores user playlists in a SQLite table named playlist and merges them with built-in playlists
 * for display. openPlaylistDb must run first to set the shared connection that every query uses,
 * and closePlaylistDb releases it. Each row holds a name, a display order and a comma-joined list
 * of object IDs. playlistFromCursor turns that list back into PlaylistObject entries, and
 * updatePlaylist writes it again from the objects in memory. Database errors are logged and
 * swallowed, so callers get null, false, an empty list or an unchanged playlist instead of an
 * exception.
 */
package com.lorrevio.lorrevio.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.utils.Playlist
import com.lorrevio.lorrevio.utils.PlaylistObject
import com.lorrevio.lorrevio.utils.playlistObjectFromID
import com.lorrevio.lorrevio.utils.playlistObjectListFromSongList
import java.text.Normalizer

object PlaylistDb {
    /**
     * Set only by openPlaylistDb; being lateinit, any query run before that throws, and the
     * surrounding catch logs it like other database errors.
     */
    private lateinit var playlistsDB: SQLiteDatabase

    /**
     * Returns the playlist whose rowid equals playlistID, or null when no row matches or the query
     * fails.
     */
    fun findPlaylist(playlistID: Int): Playlist? {
        var result: Playlist? = null
        val findPlaylistQuery = "select rowid,name,file_ids,display_order from playlist " +
                "where rowid=$playlistID"
        try {
            val findPlaylistCursor = playlistsDB.rawQuery(findPlaylistQuery, null)

            if (findPlaylistCursor.moveToFirst()) {
                result = playlistFromCursor(findPlaylistCursor)
            }

            findPlaylistCursor.close()

        } catch (e: Exception) {
            Log.e("db error", "error $e in findPlaylists")
        }

        return result
    }

    fun playlistExists(playlistName: String): Boolean {
        var cursor: Cursor? = null

        // The trimmed name is matched both NFD-normalized (quote-doubled) and as given (a bound
        // argument), with % and _ taken literally; SQLite's LIKE ignores ASCII case, so "Warmups"
        // finds a stored "warmups".
        val findPlaylistQuery = "select rowid,name,file_ids,display_order from playlist " +
                "where name like '${Database.escapeLike(escapeString(playlistName))}' escape '\\' " +
                "or name like ? escape '\\'"

        try {
            cursor = playlistsDB.rawQuery(findPlaylistQuery, arrayOf(Database.escapeLike(playlistName.trim())))

            val result = cursor.moveToFirst()
            cursor.close()

            return result
        } catch (e: Exception) {
            Log.e("db error", "error $e in findPlaylists")
        }

        // Reached only after an exception; it closes the cursor if rawQuery had already returned
        // one.
        cursor?.close()

        return false
    }


    /**
     * Reads only stored rows, sorted by display_order; built-in playlists are added by
     * findAllPlaylists.
     */
    fun findAllUserPlaylists(): List<Playlist> {
        val allPlaylists: MutableList<Playlist> = mutableListOf()

        try {
            val allPlaylistCursor = playlistsDB.rawQuery(
                "select rowid,name,file_ids,display_order " +
                        "from playlist order by display_order", null
            )
            if (allPlaylistCursor.moveToFirst()) {
                do {
                    allPlaylists.add(playlistFromCursor(allPlaylistCursor))
                } while (allPlaylistCursor.moveToNext())
            }
            allPlaylistCursor.close()

        } catch (e: Exception) {
            Log.e("db error", "error $e in findAllUserPlaylists")
        }
        return allPlaylists.toList()
    }

    /**
     * Returns one more than the largest stored display_order, so a new playlist sorts last: a
     * maximum of 4 gives 5, and a failed query gives 1.
     */
    private fun getNextPlaylistDisplayOrder(): Int {
        var result = 0
        try {
            val maxCursor: Cursor = playlistsDB.rawQuery(
                "select MAX(display_order) from playlist",
                null
            )
            if (maxCursor.moveToFirst()) {
                result = maxCursor.getInt(0)
            }
            maxCursor.close()

        } catch (e: Exception) {
            Log.e("db error", "error $e in getNextPlaylistDisplayOrder")
        }
        return result + 1
    }

    fun createNewUserPlaylist(
        playlistName: String,
        fileIds: List<String>
    ): Playlist {
        val playlist = Playlist()

        // Only IDs that resolve to a playlist object are kept.
        val songs: MutableList<PlaylistObject> =
            fileIds.mapNotNull { id -> playlistObjectFromID(id) }.toMutableList()

        // Create a playlist in local object
        playlist.name = playlistName.trim()
        playlist.objects = songs
        // Computed before the insert, so the new row takes the next order value.
        playlist.displayOrder = getNextPlaylistDisplayOrder()
        // The column keeps every given ID, even those dropped from objects because they did not
        // resolve; playlistFromCursor repeats that filtering on each read.
        val fileIdsString = fileIds.joinToString(",")

        // Save playlist to db
        val values = ContentValues().apply {
            put("name", playlist.name)
            put("file_ids", fileIdsString)
            put("display_order", playlist.displayOrder)
        }
        try {
            // The new rowid becomes the playlist id; a failed insert throws and leaves the id as
            // it was, rather than -1, the sample playlist's id.
            playlist.id = playlistsDB.insertOrThrow("playlist", null, values).toInt()
        } catch (e: Exception) {
            Log.e("db error", "error $e in createNewUserPlaylist")
        }
        return playlist
    }

    /**
     * Creates a playlist with no object IDs.
     */
    fun createNewUserPlaylist(
        playlistName: String
    ): Playlist {
        return createNewUserPlaylist(playlistName, listOf<String>())
    }

    /**
     * Joins object IDs with commas in list order, so IDs a and b give "a,b"; with no objects the
     * result is empty, which playlistFromCursor reads back as no objects.
     */
    private fun createObjectIDStringFromPlaylist(playlist: Playlist): String {
        var result = ""
        playlist.objects.forEach { obj ->
            result = if (result.isEmpty()) obj.objectID() else "$result,${obj.objectID()}"
        }
        return result
    }

    /**
     * Overwrites display order, name and object ID list of the row matching playlist.id, using the
     * in-memory values; the name is escaped the same way as in playlistExists.
     */
    fun updatePlaylist(
        playlist: Playlist
    ) {
        val objIDs = createObjectIDStringFromPlaylist(playlist)
        val displayOrder = playlist.displayOrder
        val name: String = escapeString(playlist.name)
        val rowID: Int = playlist.id

        val updateQuery = "update playlist set display_order = " +
                "$displayOrder" +
                ", name = " +
                "'$name'" +
                ", file_ids = " +
                "'$objIDs'" +
                " where rowid = $rowID"

        try {
            playlistsDB.execSQL(updateQuery)
        } catch (e: Exception) {
            Log.e("updatePlaylist error", e.toString())
        }
    }

    /**
     * Removes the row with this rowid; failures are only logged.
     */
    fun deletePlaylist(rowID: Int) {
        val deleteTemplate = "delete from playlist where rowid = "
        val deleteQuery: String = deleteTemplate + rowID

        try {
            playlistsDB.execSQL(deleteQuery)
        } catch (e: Exception) {
            Log.e("deletePlaylist Error", e.toString())
        }
    }

    fun addObjectToPlaylist(
        playlistObject: PlaylistObject,
        playlistID: Int
    ) {
        // Reloads the stored playlist rather than using a caller's copy, and does nothing when the
        // ID has no row.
        val playlist = findPlaylist(playlistID)
        playlist ?: run {
            return
        }

        // Adds and saves only when no existing object has the same objectID, so adding an object
        // twice leaves the playlist unchanged.
        if (playlist.objects.none { it.objectID() == playlistObject.objectID() }) {
            playlist.objects.add(playlistObject)
            updatePlaylist(playlist)
        }
    }

    /**
     * Builds the list in a fixed order: sample songs, all vocal exercises, top 50, custom
     * versions, choral shares, shared by me, then stored playlists by display order.
     */
    fun findAllPlaylists(context: Context, isDirector: Boolean): List<Playlist> {
        val allPlaylists: MutableList<Playlist> = mutableListOf()

        allPlaylists.add(Playlist().apply {
            id = sampleSongsPlaylistID
            name = context.getString(R.string.sample_songs)
            // Only the sample playlist gets objects here; IDs that Database.findSongByID does not
            // find are skipped.
            objects = sampleSongIDs.mapNotNull { Database.findSongByID(it) }
                .playlistObjectListFromSongList().toMutableList()
        })

        allPlaylists.add(Playlist().apply {
            id = allVocalExercisesPlaylistID
            name = context.getString(R.string.all_vocal_exercises)
        })

        allPlaylists.add(Playlist().apply {
            id = top50VocalExerciseslaylistID
            name = context.getString(R.string.top_50_vocal_exercises)
        })

        allPlaylists.add(Playlist().apply {
            id = customVersionsPlaylistID
            name = context.getString(R.string.custom_versions)
        })

        Playlist().apply {
            id = choralSharePlaylistID
            name = context.getString(R.string.choral_shares)
        }.also {
            // The choral shares entry is listed only when Database.findAllChoralShares(false)
            // returns at least one share.
            if (Database.findAllChoralShares(false).size > 0) {
                allPlaylists.add(it)
            }
        }

        // The shared-by-me entry needs both the director flag and at least one share from
        // Database.findAllChoralShares(true).
        if (isDirector) {
            Playlist().apply {
                id = choralSharedByMePlaylistID
                name = context.getString(R.string.choral_shared_by_me)
            }.also {
                if (Database.findAllChoralShares(true).size > 0) {
                    allPlaylists.add(it)
                }
            }
        }

        findAllUserPlaylists().forEach { playlist: Playlist
            ->
            allPlaylists.add(playlist)

        }

        return allPlaylists.toList();
    }

    /**
     * Reads columns by position, so it relies on the select order rowid, name, file_ids,
     * display_order used by every query here.
     */
    private fun playlistFromCursor(cursor: Cursor): Playlist {
        val playlist = Playlist()

        playlist.id = cursor.getInt(0)
        playlist.name = cursor.getString(1)
        val fileIdString = cursor.getString(2)
        playlist.displayOrder = cursor.getInt(3)

        val objectList = mutableListOf<PlaylistObject>()

        // An empty column yields no objects; otherwise "12,34" splits into two IDs, and any ID
        // that playlistObjectFromID cannot resolve is dropped.
        if (fileIdString.length > 0) {
            val ids = fileIdString.split(",")
            for (id in ids) {
                val playlistObject = playlistObjectFromID(id)
                playlistObject?.let {
                    objectList.add(playlistObject)
                }
            }

        }
        playlist.objects = objectList

        return playlist
    }

    /**
     * Must run before any other method; the lock orders opening against closing only.
     */
    fun openPlaylistDb(path: String) {
        synchronized(this) {
            playlistsDB = SQLiteDatabase.openDatabase(
                path, null,
                SQLiteDatabase.OPEN_READWRITE
            )
        }
    }

    fun closePlaylistDb() {
        synchronized(this) {
            playlistsDB.close()
        }
    }

    /**
     * Trims, doubles single quotes so it's becomes it''s inside a SQL literal, then applies NFD
     * normalization.
     */
    private fun escapeString(str: String): String {
        return Normalizer.normalize(str.trim().replace("'", "''"), Normalizer.Form.NFD)
    }
}
