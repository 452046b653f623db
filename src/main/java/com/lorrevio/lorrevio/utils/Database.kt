/*
 * Keeps four on-device SQLite databases behind one singleton: songs, vocal exercises, playlists
 * and custom versions. Each database file is copied from the app assets into internal storage on
 * first run, and each is opened once before any query runs. Query methods build a SQL string, read
 * the cursor row by row into model objects, and group those objects into titled sections for
 * display. Song IDs at or above a threshold are looked up in the exercise database instead of the
 * song database. Most methods catch and log their errors and return null, an empty list or a
 * default value instead of throwing.
 */
package com.lorrevio.lorrevio.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.util.Log
import com.lorrevio.lorrevio.database.Database.escapeLike
import com.lorrevio.lorrevio.player.markedSectionsFromString
import com.lorrevio.lorrevio.player.markersFromString
import com.lorrevio.lorrevio.player.stringFromMarkedSections
import com.lorrevio.lorrevio.player.stringFromMarkers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.Normalizer
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * The path fields and the lateinit handles are shared state. The calls must come in this order:
 * copyDatabasesToLocal (or the path setters), then openDatabases, then any query. Song lookups,
 * opening, closing and song-file replacement lock on this object. Playlist, exercise and
 * custom-version queries do not take that lock.
 */
object Database {
    /**
     * Each path starts empty and is filled by its setter. openDatabases reads these paths, so all
     * four must be set before it is called.
     */
    private var localSongDatabasePath = ""
    private var localExerciseDatabasePath = ""
    private var localPlaylistDatabasePath = ""
    private var localCustomVersionDatabasePath = ""

    /**
     * These handles are assigned only in openDatabases, and songsDB is also reassigned in
     * writeNewSongDatabase. Using any of them before openDatabases throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exercisesDB: SQLiteDatabase
    private lateinit var songsDB: SQLiteDatabase
    private lateinit var playlistsDB: SQLiteDatabase
    private lateinit var customVersionsDB: SQLiteDatabase

    /**
     * Every ID here is at or above minVocalExerciseID, so all of them point to exercise rows.
     * findAllVocalExercises(true) turns this list into an OR chain on song_id. The list order has
     * no effect, because that query sorts by collection and exercise_number.
     */
    private val top50VocalExerciseIDs = listOf(
        1000023,
        1000094,
        1000391,
        1000389,
        1000296,
        1000265,
        1000407,
        1000297,
        1000125,
        1000096,
        1000019,
        1000003,
        1000079,
        1000043,
        1000083,
        1000139,
        1000384,
        1000377,
        1000200,
        1000337,
        1000080,
        1000035,
        1000161,
        1000355,
        1000056,
        1000430,
        1000326,
        1000156,
        1000238,
        1000034,
        1000412,
        1000372,
        1000105,
        1000292,
        1000146,
        1000286,
        1000403,
        1000088,
        1000303,
        1000421,
        1000011,
        1000205,
        1000244,
        1000090,
        1000388,
        1000251,
        1000166,
        1000261,
        1000190,
        1000168
    )
    /**
     * This threshold splits one integer ID space between two databases. For example, 1000023
     * resolves in the exercise database and 999999 resolves in the song database.
     */
    private const val minVocalExerciseID = 1000000
    /**
     * The name starts with a slash so it can be appended straight to filesDir.absolutePath.
     * writeNewSongDatabase and copyDatabasesToLocal both build the song file path from this
     * constant, so they always agree on the same file.
     */
    private const val songDBFileName = "/songs_v1.db"

    /**
     * This is the SharedPreferences key under which getDatabaseModTime and setDatabaseModTime
     * store the song-database modification time.
     */
    fun databaseModTimeKey(): String {
        return "DatabaseModTime"
    }

    /**
     * Errors are logged and then swallowed. The caller cannot tell whether the statement ran.
     */
    private fun executeQuery(db: SQLiteDatabase, query: String) {
        try {
            db.execSQL(query)
        } catch (e: Exception) {
            Log.e("executeQuery error", e.toString())
        }
    }

    /**
     * Each stored integer is compared against the enum's value field. Any value that matches none
     * of them falls back to GreaterWork, the same default that searchForSongs uses.
     */
    fun searchSortTypeFromInt(value: Int): SearchSortType {
        return if (value == SearchSortType.GreaterWork.value) {
            SearchSortType.GreaterWork
        } else if (value == SearchSortType.Composer.value) {
            SearchSortType.Composer
        } else if (value == SearchSortType.Title.value) {
            SearchSortType.Title
        } else if (value == SearchSortType.New.value) {
            SearchSortType.New
        } else {
            SearchSortType.GreaterWork
        }
    }

    /**
     * The value is trimmed, each single quote is doubled so the text can sit inside a '...' SQL
     * literal, and the result is NFD-normalized. For example, " O'Neil " becomes O''Neil. Quotes
     * are doubled before normalizing, and normalization does not add or remove apostrophes.
     */
    private fun escapeString(s: String): String {
        var escaped = s.trim().replace("'", "''")
        escaped = Normalizer.normalize(escaped, Normalizer.Form.NFD)
        return escaped
    }

    /**
     * The result always begins with four built-in entries in this order: -1, -4, -5, -3. User
     * playlists follow in display_order. Negative IDs keep the built-in entries apart from real
     * rowids, which SQLite assigns as positive numbers. Only the sample entry has its objects
     * filled in here.
     */
    fun findAllPlaylists(): List<Playlist> {
        val playlists: MutableList<Playlist> = mutableListOf()

        // sample songs
        val sample = Playlist()
        // Sample songs that findSongByID cannot find are skipped, so this list can be shorter than
        // sampleSongIDs.
        sample.id = -1
        sample.name = "Sample Songs"
        val songs: MutableList<Song> = mutableListOf()
        for (sampleSongID in sampleSongIDs) {
            val song = findSongByID(sampleSongID)
            if (song != null) {
                songs.add(song)
            }
        }
        // The song list is converted to playlist objects and then copied into a mutable list, so
        // later edits do not touch the list built here.
        sample.objects = playlistObjectListFromSongList(songs).toMutableList()
        playlists.add(sample)

        // all vocal exercises
        val allVocalExercises = Playlist()
        // No objects are loaded for this entry here. The same holds for the -5 and -3 entries
        // below.
        allVocalExercises.id = -4
        allVocalExercises.name = "All Vocal Exercises"
        playlists.add(allVocalExercises)

        // top exercises
        val top50 = Playlist()
        top50.id = -5
        top50.name = "Top 50 Vocal Exercises"
        playlists.add(top50)

        // custom versions
        val customVersions = Playlist()
        customVersions.id = -3
        customVersions.name = "Custom Versions"
        playlists.add(customVersions)

        // user playlists
        for (list in findAllUserPlaylists()) {
            playlists.add(list)
        }

        return playlists.toList()
    }

    /**
     * Columns are read by position, so every query passed in must select rowid, name, file_ids and
     * display_order in exactly that order. file_ids is a comma-separated list of object IDs,
     * written by createObjectIDStringFromPlaylist.
     */
    private fun playlistFromCursor(cursor: Cursor): Playlist {
        val pl = Playlist()
        pl.id = cursor.getInt(0)
        pl.name = cursor.getString(1)
        val fileID = cursor.getString(2)
        pl.displayOrder = cursor.getInt(3)

        var objects: MutableList<PlaylistObject> = mutableListOf()
        // An empty file_ids string leaves the list empty. Splitting "" would otherwise produce one
        // empty ID.
        if (fileID.count() > 0) {
            objects = mutableListOf()
            // IDs that playlistObjectFromID cannot resolve are dropped, so the loaded playlist can
            // hold fewer objects than the stored list. For example, "a,b,c" with an unknown b
            // loads as a and c.
            for (fID in fileID.split(",")) {
                val playlistObject = playlistObjectFromID(fID)
                if (playlistObject != null) {
                    objects.add(playlistObject)
                }
            }
        }
        pl.objects = objects

        return pl
    }

    /**
     * The method returns null when no row has this rowid or when the query throws. Both cases are
     * logged the same way.
     */
    fun findPlaylist(playlistID: Int): Playlist? {
        var playlist: Playlist? = null
        val query =
            "select rowid,name,file_ids,display_order from playlist where rowid=" + playlistID.toString()
        try {
            val cursor = playlistsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                playlist = playlistFromCursor(cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in findPlaylists")
        }
        return playlist
    }

    /**
     * LIKE with % and _ taken literally compares case-insensitively for ASCII. The name is matched
     * both NFD-normalized and as given (a bound argument), so composed names match too.
     */
    fun playlistExists(playlistName: String): Boolean {
        // escapeString doubles quotes for the inlined first pattern. The bound second pattern uses
        // only the trimmed name, because bound arguments need no quote escaping.
        val name = escapeString(playlistName)
        var exists = false
        // Both LIKE patterns name a backslash as the escape character. That lets escapeLike's
        // output match % and _ literally.
        val query = "select rowid,name,file_ids,display_order from playlist where name like '${escapeLike(name)}' escape '\\' " +
            "or name like ? escape '\\'"
        try {
            // Only whether a first row exists matters here. The selected columns are never read.
            val cursor = playlistsDB.rawQuery(query, arrayOf(escapeLike(playlistName.trim())))
            exists = cursor.moveToFirst()
            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in findPlaylists")
        }
        return exists
    }

    /**
     * Rows arrive sorted by display_order, so the result order is the user's saved order. If the
     * query fails, the playlists read so far, possibly none, are still returned.
     */
    fun findAllUserPlaylists(): List<Playlist> {
        val playlists: MutableList<Playlist> = mutableListOf()
        val query =
            "select rowid,name,file_ids,display_order from playlist order by display_order"
        try {
            val cursor = playlistsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val pl = playlistFromCursor(cursor)
                    playlists.add(pl)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in findAllUserPlaylists")
        }
        return playlists.toList()

    }

    /**
     * The method returns the current maximum plus one. For example, with existing orders 1, 2 and
     * 4, the next order is 5. If the query throws, order stays 0 and the method returns 1.
     */
    private fun getNextPlaylistDisplayOrder(): Int {
        val query = "select MAX(display_order) from playlist"
        var order = 0
        try {
            val cursor = playlistsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                order = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in getNextPlaylistDisplayOrder")
        }
        // Adding one places a new playlist after all existing ones in findAllUserPlaylists.
        return order + 1
    }

    /**
     * The new row starts with an empty file_ids string, which playlistFromCursor reads back as an
     * empty object list.
     */
    fun createNewUserPlaylist(playlistName: String): Playlist {
        val playlist = Playlist()
        playlist.name = playlistName.trim()
        playlist.objects = mutableListOf()
        // The display order is read before the insert, so it comes from the current maximum,
        // without the new row.
        playlist.displayOrder = getNextPlaylistDisplayOrder()

        val values = ContentValues()
        values.put("name", playlist.name)
        values.put("file_ids", "")
        values.put("display_order", playlist.displayOrder)

        try {
            // insertOrThrow throws on failure instead of returning -1. If it fails, playlist.id is
            // never assigned and the Playlist is still returned.
            val playlistID = playlistsDB.insertOrThrow("playlist", null, values)
            playlist.id = playlistID.toInt()
        } catch (e: Exception) {
            Log.e("db error", "error $e in createNewUserPlaylist")
        }
        return playlist
    }

    /**
     * Object IDs are joined with commas, the reverse of the split in playlistFromCursor. For
     * example, objects with IDs "7" and "12" give "7,12", and an empty playlist gives "". This
     * format assumes no object ID contains a comma.
     */
    private fun createObjectIDStringFromPlaylist(playlist: Playlist): String {
        var str = ""
        for (playlistObject in playlist.objects) {
            if (str.count() == 0) {
                str = playlistObject.objectID()
            } else {
                str += "," + playlistObject.objectID()
            }
        }
        return str
    }

    /**
     * Every editable column is rewritten from the Playlist object, matched by its rowid. Only the
     * name goes through escapeString before it is put into the SQL literal.
     */
    fun updatePlaylist(playlist: Playlist) {
        val displayOrder = playlist.displayOrder
        val name = escapeString(playlist.name)
        val rowID = playlist.id
        val fileIDsString = createObjectIDStringFromPlaylist(playlist)
        val query =
            "update playlist set display_order = $displayOrder, name = '$name', file_ids = '$fileIDsString' where rowid = $rowID"
        try {
            playlistsDB.execSQL(query)
        } catch (e: Exception) {
            Log.e("updatePlaylist error", e.toString())
        }
    }

    /**
     * Only the playlist row is removed.
     */
    fun deletePlaylist(rowID: Int) {
        val query = "delete from playlist where rowid = $rowID"
        try {
            playlistsDB.execSQL(query)
        } catch (e: Exception) {
            Log.e("deletePlaylist Error", e.toString())
        }
    }

    /**
     * An object already in the playlist, matched by objectID, is not added again, and no write
     * happens. If the playlist ID matches no row, nothing happens.
     */
    fun addObjectToPlaylist(playlistObject: PlaylistObject, playlistID: Int) {
        val playlist = findPlaylist(playlistID)
        if (playlist != null) {
            // Duplicates are judged by objectID rather than object identity, because the same
            // entries are rebuilt from file_ids on every load.
            val existingObject = playlist.objects.find { it.objectID() == playlistObject.objectID() }
            if (existingObject == null) {
                playlist.objects.add(playlistObject)
                updatePlaylist(playlist)
            }
        }
    }

    /**
     * The four setters only store paths. A new path takes effect at the next openDatabases call.
     */
    fun setLocalSongDatabasePath(path: String) {
        localSongDatabasePath = path
    }

    fun setLocalExerciseDatabasePath(path: String) {
        localExerciseDatabasePath = path
    }

    fun setLocalPlaylistDatabasePath(path: String) {
        localPlaylistDatabasePath = path
    }

    fun setLocalCustomVersionDatabasePath(path: String) {
        localCustomVersionDatabasePath = path
    }

    /**
     * The song database is closed first so the file can be replaced. It is reopened read-only from
     * localSongDatabasePath, so that path must already point at the same songs_v1.db file. The
     * whole sequence is synchronized with the other song queries. The bytes go to a temporary file
     * that then replaces the old one; a failed write keeps the old file and is thrown after the
     * reopen.
     */
    fun writeNewSongDatabase(applicationContext: Context, fileData: ByteArray) {
        synchronized(this) {
            songsDB.close()
            val tempPath = applicationContext.filesDir.absolutePath + "/songs_temp.db"
            val path = applicationContext.filesDir.absolutePath + songDBFileName
            var failure: Exception? = null
            try {
                // Any temp file left from an earlier attempt is removed, so the stream starts from
                // an empty file.
                File(tempPath).delete()
                val outputStream = FileOutputStream(tempPath)
                try {
                    outputStream.write(fileData)
                } finally {
                    outputStream.close()
                }
                // The whole download is on disk before it takes the old file's place.
                if (!File(tempPath).renameTo(File(path))) {
                    throw IOException("Could not replace $path")
                }
            } catch (e: Exception) {
                Log.d("writeNewSongDatabase", e.toString())
                failure = e
            }
            // If the write failed the old file is opened again. If the file is missing, this
            // throws outside the try.
            songsDB = SQLiteDatabase.openDatabase(localSongDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            failure?.let { throw it }
        }
    }

    /**
     * Each asset is copied only when its local file is absent. An existing local file, including a
     * playlist or custom-version database the user has changed, is never overwritten. Giving a
     * local file a new name, such as a new version suffix, makes the next run copy a fresh file.
     * Every branch sets the matching path, so openDatabases can run afterwards.
     */
    fun copyDatabasesToLocal(applicationContext: Context, assets: AssetManager) {
        // song database
        var inputStream = assets.open("Databases/songs.db")
        // songDBFileName already begins with a slash.
        var path = applicationContext.filesDir.absolutePath + songDBFileName
        var file = File(path)
        // The asset stream is opened even when the file exists, and in that branch it is closed
        // unused.
        if (!file.exists()) {
            val outputStream = FileOutputStream(file)
            try {
                inputStream.copyTo(outputStream, 1024)
            } catch (e: Exception) {
                Log.e("Copy Song DB Error", e.toString())
            } finally {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
                setLocalSongDatabasePath(path)
            }
        } else {
            inputStream.close()
            setLocalSongDatabasePath(path)
        }

        // exercise database
        inputStream = assets.open("Databases/vocal_exercises.db")

        // The local name differs from the asset name. Only the local name decides whether the copy
        // is skipped.
        path = applicationContext.filesDir.absolutePath + "/vocal_exercises_v3.db"
        file = File(path)
        if (!file.exists()) {
            val outputStream = FileOutputStream(file)
            try {
                inputStream.copyTo(outputStream, 1024)
            } catch (e: Exception) {
                Log.e("Copy Exercise DB Error", e.toString())
            } finally {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
                setLocalExerciseDatabasePath(path)
            }
        } else {
            inputStream.close()
            setLocalExerciseDatabasePath(path)
        }

        // playlist database
        inputStream = assets.open("Databases/playlists.db")
        path = applicationContext.filesDir.absolutePath + "/playlists.db"
        file = File(path)
        if (!file.exists()) {
            val outputStream = FileOutputStream(file)
            try {
                inputStream.copyTo(outputStream, 1024)
            } catch (e: Exception) {
                Log.e("Copy Playlist DB Error", e.toString())
            } finally {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
                setLocalPlaylistDatabasePath(path)
            }
        } else {
            inputStream.close()
            setLocalPlaylistDatabasePath(path)
        }

        // custom version database
        inputStream = assets.open("Databases/custom_versions.db")
        path = applicationContext.filesDir.absolutePath + "/custom_versions_b2.db"
        file = File(path)
        if (!file.exists()) {
            val outputStream = FileOutputStream(file)
            try {
                inputStream.copyTo(outputStream, 1024)
            } catch (e: Exception) {
                Log.e("Copy Custom Version DB Error", e.toString())
            } finally {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
                setLocalCustomVersionDatabasePath(path)
            }
        } else {
            inputStream.close()
            setLocalCustomVersionDatabasePath(path)
        }
    }

    /**
     * The two reference databases, songs and exercises, open read-only, while playlists and custom
     * versions open read-write for user edits. openDatabase throws if a path is empty or the file
     * is missing. Nothing here catches that.
     */
    fun openDatabases() {
        synchronized(this) {
            // The lock stops song queries from seeing a half-assigned songsDB while the handles
            // are being replaced.
            songsDB = SQLiteDatabase.openDatabase(localSongDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            exercisesDB = SQLiteDatabase.openDatabase(localExerciseDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            playlistsDB = SQLiteDatabase.openDatabase(localPlaylistDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
            customVersionsDB = SQLiteDatabase.openDatabase(localCustomVersionDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        }
    }

    /**
     * After this call, every query fails on a closed database until openDatabases runs again.
     */
    fun closeDatabases() {
        synchronized(this) {
            songsDB.close()
            exercisesDB.close()
            playlistsDB.close()
            customVersionsDB.close()
        }
    }

    /**
     * The field is split on the character with code 11. For example, "A" + that character + "B"
     * gives ["A", "B"]. An empty field gives a list with one empty string, not an empty list.
     */
    fun listFromRepeatField(field: String): List<String> {
        val list = mutableListOf<String>()
        val parts = field.split(11.toChar().toString())
        for (part in parts) {
            list.add(part)
        }
        return list
    }

    /**
     * Columns are read by position from select * on songs, so this depends on the table's column
     * order. Column 5 and column 9 hold repeat fields, and column 10 holds a dash-separated
     * year-month-day value.
     */
    fun songFromCursor(cursor: Cursor): Song {
        val song = Song()
        song.id = cursor.getInt(0)
        song.title = cursor.getString(1)
        song.greaterWork = cursor.getString(2)
        song.genre = cursor.getString(3)
        song.composer = cursor.getString(4)

        val languages = cursor.getString(5)
        song.languages = listFromRepeatField(languages)

        song.recordedKey = cursor.getString(6)
        song.majorMinor = cursor.getString(7)
        song.timeSignature = cursor.getString(8)

        val voiceTypes = cursor.getString(9)
        song.voiceTypes = listFromRepeatField(voiceTypes)

        // A value with fewer than three dash-separated parts, or with a non-numeric part, throws
        // here. The search and lookup callers catch and log that.
        val midiDate = cursor.getString(10)
        val midiComponents = midiDate.split("-")
        song.midiDateYear = midiComponents[0].toInt()
        song.midiDateMonth = midiComponents[1].toInt()
        song.midiDateDay = midiComponents[2].toInt()

        song.displayOrder = cursor.getInt(11)
        song.songCycle = cursor.getInt(12)
        song.titleSorted = cursor.getString(13)
        song.greaterWorkSorted = cursor.getString(14)
        return song
    }

    /**
     * The method returns null when the exercise ID has no row. Otherwise the exercise is wrapped
     * by songFromVocalExercise.
     */
    private fun findVocalExerciseAsSongByID(songID: Int): Song? {
        val vocalExercise = findVocalExerciseByID(songID)
        if (vocalExercise != null) {
            return songFromVocalExercise(vocalExercise)
        }
        return null
    }

    /**
     * The ID is routed by range: IDs below 1000000 query songs, and all others go through the
     * exercise database. This is how playlists can mix songs and exercises under one ID list.
     */
    fun findSongByID(songID: Int): Song? {
        var song: Song? = null
        synchronized(this) {
            // The whole lookup, including the exercise branch, runs under the lock, so it cannot
            // overlap a song-file replacement.
            if (!isVocalExerciseID(songID)) {
                val query = "select * from songs where song_id = $songID"
                try {
                    val cursor = songsDB.rawQuery(query, null)
                    if (cursor.moveToFirst()) {
                        song = songFromCursor(cursor)
                    }
                    cursor.close()
                } catch (e: Exception) {
                    Log.e("db error", "error $e in findPlaylists")
                }
            } else {
                song = findVocalExerciseAsSongByID(songID)
            }
        }
        return song
    }

    /**
     * Each non-empty space-separated word must match title, greater work or composer in their
     * no-accents columns, and all words must match together. For example, "ave maria" produces two
     * ANDed groups. Words are trimmed, quote-doubled, NFD-normalized, stripped of their combining
     * marks and uppercased first.
     */
    private fun getWhereClause(searchString: String): String {
        var whereClause = ""
        // A string compares greater than "" whenever it is non-empty. An empty or all-space search
        // gives an empty clause, so the caller's select returns every song.
        if (searchString > "") {
            val searchWords = searchString.split(" ")
            for (word in searchWords) {
                // Consecutive spaces produce empty split parts, which are skipped.
                if (word != "") {
                    val sWord = escapeString(word).replace(Regex("\\p{Mn}+"), "").toUpperCase()
                    if (whereClause == "") {
                        whereClause =
                            "where (title_noaccents like '%$sWord%' or greater_work_noaccents like '%$sWord%' or composer_noaccents like '%$sWord%')"
                    } else {
                        whereClause += "and (title_noaccents like '%$sWord%' or greater_work_noaccents like '%$sWord%' or composer_noaccents like '%$sWord%')"
                    }
                }
            }
        }
        return whereClause
    }

    /**
     * Sections follow the greater_work_sorted order, and rows with equal greaterWork must arrive
     * one after another to form one section. The empty-greater-work group is held back and
     * appended last as Individual Songs. For example, rows ("", s1), ("A", s2), ("A", s3) give the
     * sections A [s2, s3] and then Individual Songs [s1].
     */
    private fun searchForSongsByGreaterWork(searchString: String): MutableList<SongSection> {
        var mainSection: SongSection? = null
        // section holding the songs without a greater work
        var individualSection: SongSection? = null
        var allSections: MutableList<SongSection> = mutableListOf()
        var subSongs: MutableList<Song> = mutableListOf()

        val whereClause = getWhereClause(searchString)
        val query =
            "select * from songs $whereClause order by greater_work_sorted,display_order,title_sorted"
        try {
            val cursor = songsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    // The first row only opens a section. Each later row either joins it or closes
                    // it.
                    if (mainSection == null) {
                        mainSection = SongSection(song.greaterWork)
                    } else {
                        // A change of greaterWork closes the current section with the songs
                        // gathered so far, then starts a new one.
                        if (mainSection!!.title != song.greaterWork) {
                            mainSection!!.songs = subSongs.toList()
                            // A finished section with an empty title is kept aside instead of
                            // being added, so it can go at the end.
                            if (mainSection!!.title != "") {
                                allSections.add(mainSection!!)
                            } else {
                                individualSection = mainSection
                            }
                            mainSection = SongSection(song.greaterWork)
                            subSongs = mutableListOf()
                        }
                    }
                    subSongs.add(song)
                } while (cursor.moveToNext())
            }

            // The last section never meets a title change, so it is closed here. If the last group
            // is the empty one, it is renamed and added in place.
            if (mainSection != null && subSongs.count() > 0) {
                mainSection!!.songs = subSongs.toList()

                if (mainSection!!.title == "") {
                    mainSection!!.title = "Individual Songs"
                }
                allSections.add(mainSection!!)
            }

            // This adds the empty group that was set aside earlier in the loop.
            if (individualSection != null) {
                individualSection!!.title = "Individual Songs"
                allSections.add(individualSection!!)
            }

            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in searchForSongsByGreaterWork")
        }
        return allSections
    }

    /**
     * Each run of consecutive rows with the same exact composer string becomes one section, titled
     * with that string. Rows are ordered by UPPER(composer), and the comparison below is
     * case-sensitive.
     */
    private fun searchForSongsByComposer(searchString: String): MutableList<SongSection> {
        var mainSection: SongSection? = null
        var allSections: MutableList<SongSection> = mutableListOf()
        var subSongs: MutableList<Song> = mutableListOf()

        val whereClause = getWhereClause(searchString)
        // Within each composer, songs are ordered by title_sorted.
        val query = "select * from songs $whereClause order by UPPER(composer),title_sorted"
        try {
            val cursor = songsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    if (mainSection == null) {
                        mainSection = SongSection(song.composer)
                    } else {
                        // Unlike the greater-work grouping, an empty composer gets no special
                        // title or position.
                        if (mainSection!!.title != song.composer) {
                            mainSection!!.songs = subSongs.toList()
                            allSections.add(mainSection!!)

                            mainSection = SongSection(song.composer)
                            subSongs = mutableListOf()
                        }
                    }

                    subSongs.add(song)
                } while (cursor.moveToNext())
            }

            if (mainSection != null && subSongs.count() > 0) {
                mainSection!!.songs = subSongs.toList()
                allSections.add(mainSection!!)
            }

            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in searchForSongsByComposer")
        }
        return allSections
    }

    /**
     * The result always holds exactly one section with an empty title, containing every matching
     * song in title_sorted order. That section is empty when nothing matches. If the query throws,
     * the result is an empty list.
     */
    private fun searchForSongsByTitle(searchString: String): MutableList<SongSection> {
        var allSections: MutableList<SongSection> = mutableListOf()

        val whereClause = getWhereClause(searchString)
        val query = "select * from songs $whereClause order by title_sorted"
        try {
            val cursor = songsDB.rawQuery(query, null)
            val mainSection = SongSection("")
            val subSongs: MutableList<Song> = mutableListOf()
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    subSongs.add(song)
                } while (cursor.moveToNext())
            }
            mainSection.songs = subSongs.toList()
            allSections.add(mainSection)

            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in searchForSongsByTitle")
        }
        return allSections
    }

    /**
     * Whole days are counted from midnight of the song's date to now. A song is new when fewer
     * than 30 days have passed. For example, 29 days gives true and 30 gives false. A date in the
     * future gives a negative count and counts as new.
     */
    fun songIsNew(song: Song): Boolean {
        val now = LocalDateTime.now()
        val songDate = LocalDateTime.of(song.midiDateYear, song.midiDateMonth, song.midiDateDay, 0, 0)
        // songFromCursor must have filled the year, month and day fields first. An invalid date
        // such as month 13 throws from LocalDateTime.of.
        val diffDays = songDate.until(now, ChronoUnit.DAYS)
        Log.d("Days diff", diffDays.toString())
        return (diffDays < 30)
    }

    /**
     * The result is one untitled section, like the title sort, but new songs come first. Each
     * group keeps title_sorted order. For example, titles A (old), B (new) and C (new) come out as
     * B, C, A.
     */
    private fun searchForSongsByNew(searchString: String): MutableList<SongSection> {
        val allSections: MutableList<SongSection> = mutableListOf()

        val whereClause = getWhereClause(searchString)
        val query = "select * from songs $whereClause order by title_sorted"

        try {
            val cursor = songsDB.rawQuery(query, null)
            val mainSection = SongSection("")
            val subSongs: MutableList<Song> = mutableListOf()

            // new songs first, then the rest
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    if (songIsNew(song)) {
                        subSongs.add(song)
                    }

                } while (cursor.moveToNext())
            }

            // This second pass over the same cursor re-reads every row and keeps only the songs
            // the first pass skipped. songIsNew is called again, so the day count is taken again.
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    if (!songIsNew(song)) {
                        subSongs.add(song)
                    }

                } while (cursor.moveToNext())
            }

            mainSection.songs = subSongs.toList()
            allSections.add(mainSection)

            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in searchForSongsByNew")
        }

        return allSections
    }

    /**
     * The lock covers the whole search, so a song-file replacement cannot close songsDB in the
     * middle of reading a cursor.
     */
    fun searchForSongs(searchString: String, sortType: SearchSortType): List<SongSection> {
        synchronized(this) {
            val allSections: MutableList<SongSection> = when (sortType) {
                SearchSortType.GreaterWork -> {
                    searchForSongsByGreaterWork(searchString)
                }
                SearchSortType.Composer -> {
                    searchForSongsByComposer(searchString)
                }
                SearchSortType.Title -> {
                    searchForSongsByTitle(searchString)
                }
                SearchSortType.New -> {
                    searchForSongsByNew(searchString)
                }
                else -> {
                    searchForSongsByGreaterWork(searchString)
                }
            }

            return allSections
        }
    }

    /**
     * The method returns 0 if the query fails or the database is empty.
     */
    fun totalNumberOfSongs(): Int {
        var cnt = 0
        synchronized(this) {
            val query = "select COUNT(*) from songs"

            try {
                val cursor = songsDB.rawQuery(query, null)
                if (cursor.moveToFirst()) {
                    cnt = cursor.getInt(0)
                }

                cursor.close()
            } catch (e: Exception) {
                Log.e("db error", "error $e in searchForSongsByNew")
            }
        }
        return cnt
    }

    /**
     * Each integer is matched against the enum ordinals, so reordering the enum entries changes
     * how stored values are read. Unknown values map to VocalExerciseTypeNone.
     */
    fun vocalExerciseTypeFromInt(type: Int): VocalExerciseType {
        return if (type == VocalExerciseType.VocalExerciseTypeNone.ordinal) {
            VocalExerciseType.VocalExerciseTypeNone
        } else if (type == VocalExerciseType.VocalExerciseType1.ordinal) {
            VocalExerciseType.VocalExerciseType1
        } else if (type == VocalExerciseType.VocalExerciseType2.ordinal) {
            VocalExerciseType.VocalExerciseType2
        } else if (type == VocalExerciseType.VocalExerciseType3.ordinal) {
            VocalExerciseType.VocalExerciseType3
        } else if (type == VocalExerciseType.VocalExerciseType4.ordinal) {
            VocalExerciseType.VocalExerciseType4
        } else {
            VocalExerciseType.VocalExerciseTypeNone
        }
    }

    /**
     * Columns are read by position from select * on vocal_exercises, so the table's first eight
     * columns must keep this order.
     */
    fun vocalExerciseFromCursor(cursor: Cursor): VocalExercise {
        val id = cursor.getInt(0)
        val collection = cursor.getString(1)
        val category = cursor.getString(2)
        val exercise = cursor.getString(3)
        val exerciseNumber = cursor.getInt(4)
        val key = cursor.getString(5)
        val majorMinor = cursor.getString(6)
        val typeInt = cursor.getInt(7)
        val exerciseType = vocalExerciseTypeFromInt(typeInt)
        return VocalExercise(
            id,
            collection,
            category,
            exercise,
            exerciseNumber,
            key,
            majorMinor,
            exerciseType,
        )
    }

    /**
     * Only exercisesDB is used here, and no range check is made on the ID. It runs under the
     * object lock only when it is reached through findSongByID.
     */
    fun findVocalExerciseByID(id: Int): VocalExercise? {
        var ex: VocalExercise? = null
        val query = "select * from vocal_exercises where song_id = $id"
        try {
            val cursor = exercisesDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                ex = vocalExerciseFromCursor(cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in findPlaylists")
        }
        return ex
    }

    /**
     * When top50 is true, the selection is limited to the IDs in top50VocalExerciseIDs. In either
     * case, rows are grouped into one section per collection, in collection order.
     */
    fun findAllVocalExercises(top50: Boolean): List<VocalExerciseSection> {
        var mainSection: VocalExerciseSection? = null
        var subEx: MutableList<VocalExercise> = mutableListOf()
        val exSections: MutableList<VocalExerciseSection> = mutableListOf()

        // An OR chain of song_id tests is built, one test per listed ID. For example, two IDs
        // would give " where song_id = X or song_id = Y".
        var query = if (top50) {
            var starWhere = ""
            for (exID in top50VocalExerciseIDs) {
                if (starWhere == "") {
                    starWhere = " where song_id = $exID"
                } else {
                    starWhere += " or song_id = $exID"
                }
            }
            "select * from vocal_exercises $starWhere order by collection,exercise_number"
        } else {
            "select * from vocal_exercises order by collection,exercise_number"
        }

        try {
            val cursor = exercisesDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val ex = vocalExerciseFromCursor(cursor)
                    if (mainSection == null) {
                        mainSection = VocalExerciseSection(ex.collection)
                        subEx = mutableListOf()
                    } else {
                        // A change of collection closes the current section and starts the next
                        // one. This needs rows with the same collection to be next to each other,
                        // which the order by collection ensures.
                        if (mainSection.title != ex.collection) {
                            mainSection.exercises = subEx.toList()
                            exSections.add(mainSection)
                            mainSection = VocalExerciseSection(ex.collection)
                            subEx = mutableListOf()
                        }
                    }
                    subEx.add(ex)
                } while (cursor.moveToNext())
            }

            if (mainSection != null && subEx.count() > 0) {
                mainSection.exercises = subEx.toList()
                exSections.add(mainSection)
            }

            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e findAllVocalExercises")
        }
        return exSections.toList()
    }

    /**
     * Exercise fields are mapped onto song fields so that lists built for songs can show
     * exercises: collection as title, category as greater work, and exercise as composer. Fields
     * with no exercise counterpart keep their Song defaults.
     */
    fun songFromVocalExercise(vocalExercise: VocalExercise): Song {
        val song = Song()
        song.id = vocalExercise.id
        song.title = vocalExercise.collection
        song.greaterWork = vocalExercise.category
        song.composer = vocalExercise.exercise
        song.recordedKey = vocalExercise.recordedKey
        song.majorMinor = vocalExercise.majorMinor
        song.vocalExerciseType = vocalExercise.exerciseType
        return song
    }

    /**
     * This is a range test only. It does not check that the exercise exists.
     */
    fun isVocalExerciseID(id: Int): Boolean {
        return (id >= minVocalExerciseID)
    }

    /**
     * This is a plain membership test against sampleSongIDs, the same list that fills the built-in
     * -1 playlist.
     */
    fun isSampleSongID(id: Int): Boolean {
        return sampleSongIDs.contains(id)
    }

    /**
     * The method returns "0" when the key has never been set.
     */
    fun getDatabaseModTime(activity: Activity): String {
        val settings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val key = databaseModTimeKey()
        // The elvis fallback covers a stored null, so callers always get a non-null string.
        return settings.getString(key, "0") ?: "0"
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background,
     * so the method returns without waiting for the write.
     */
    fun setDatabaseModTime(activity: Activity, modTime: String) {
        val settings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val key = databaseModTimeKey()
        val editor = settings.edit()
        editor.putString(key, modTime)
        // A read right after this call already sees the new value.
        editor.apply()
    }

    /**
     * The name is matched case-insensitively for ASCII and only among custom versions of the same
     * song. Unlike playlistExists, only the NFC form of the name is tried.
     */
    fun customVersionExists(songID: Int, name: String): Boolean {
        var exists = false
        // escapeString trims, doubles quotes and produces NFD, which is then re-composed to NFC.
        // Only after that does escapeLike prepare the text for the escape '\\' clause.
        val title = escapeLike(Normalizer.normalize(escapeString(name), Normalizer.Form.NFC))
        val query = "select title from custom_version where song_id = $songID and title like '$title' escape '\\'"
        try {
            val cursor = customVersionsDB.rawQuery(query, null)
            exists = cursor.moveToFirst()
            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e in customVersionExists")
        }
        return exists
    }

    /**
     * The three serialized strings are built first. Their formats must match what
     * customVersionFromCursor parses back.
     */
    fun addCustomVersion(customVersion: CustomVersion) {
        val eventsString = stringFromPlayerEvents(customVersion.playerEvents)
        val markersString = stringFromMarkers(customVersion.markers)
        val sectionsString = stringFromMarkedSections(customVersion.markedSections, customVersion.markers)

        val values = ContentValues()
        values.put("song_id", customVersion.songID)
        values.put("title", customVersion.title)
        values.put("tempo", customVersion.startTempo)
        values.put("transposition", customVersion.transposition)
        values.put("key_signature", customVersion.keySignature)
        values.put("melody_shown", customVersion.melodyShown)
        values.put("melody_blend", customVersion.melodyBlend)
        values.put("melody_transposition", customVersion.melodyTransposition)
        values.put("events", eventsString)
        // display_order is always written as 0, both here and in updateCustomVersion.
        values.put("display_order", 0)
        values.put("uuid", customVersion.uuid)
        values.put("edit_controls_shown", customVersion.editControlsShown)
        values.put("markers", markersString)
        values.put("sections", sectionsString)

        try {
            // SQLiteDatabase.insert logs a failure and returns -1 instead of throwing, and that
            // return value is ignored here.
            customVersionsDB.insert("custom_version", null, values)
        } catch (e: Exception) {
            Log.e("db error", "error $e in addCustomVersion")
        }
    }

    /**
     * The custom version's songID goes through findSongByID, so it can resolve to a song or to an
     * exercise.
     */
    fun songFromCustomVersion(customVersion: CustomVersion): Song? {
        return findSongByID(customVersion.songID)
    }

    /**
     * Each custom version is serialized to a string and parsed back, then compared with the
     * original using a tolerance of 0.001. A mismatch is only logged, and the sections are not
     * changed.
     */
    fun checkCustomVersions(customVersionSections: List<CustomVersionSection>) {
        for (section in customVersionSections) {
            for (customVersion in section.customVersions) {
                val customVersionString = stringFromCustomVersion(customVersion)
                val customVersionRepack = customVersionFromString(customVersionString)
                // The 0.001 tolerance allows for small floating-point differences, such as in
                // tempo and blend values, after the string round trip.
                val areEqual = compareCustomVersions(customVersion, customVersionRepack, 0.001)
                if (!areEqual) {
                    Log.d("compare custom versions", "custom versions aren't equal")
                }
            }
        }
    }

    /**
     * The method returns the first row with this uuid, or null when no row matches or the row
     * cannot be parsed.
     */
    fun findCustomVersion(uuid: String): CustomVersion? {
        var customVersion: CustomVersion? = null
        // The uuid is quote-doubled so it stays inside the SQL string literal.
        val query = "select * from custom_version where uuid='" + uuid.replace("'", "''") + "'"
        try {
            val cursor = customVersionsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                customVersion = customVersionFromCursor(cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.d("findCustomVersion", "error $e for uuid $uuid")
        }
        return customVersion
    }

    /**
     * The row is found by uuid, and every column, including song_id and uuid, is overwritten from
     * the object. If no row has that uuid, nothing is changed and no error is raised.
     */
    fun updateCustomVersion(customVersion: CustomVersion) {
        val eventsString = stringFromPlayerEvents(customVersion.playerEvents)
        val markersString = stringFromMarkers(customVersion.markers)
        val sectionsString = stringFromMarkedSections(customVersion.markedSections, customVersion.markers)

        val values = ContentValues()
        values.put("song_id", customVersion.songID)
        values.put("title", customVersion.title)
        values.put("tempo", customVersion.startTempo)
        values.put("transposition", customVersion.transposition)
        values.put("key_signature", customVersion.keySignature)
        values.put("melody_shown", customVersion.melodyShown)
        values.put("melody_blend", customVersion.melodyBlend)
        values.put("melody_transposition", customVersion.melodyTransposition)
        values.put("events", eventsString)
        values.put("display_order", 0)
        values.put("uuid", customVersion.uuid)
        values.put("edit_controls_shown", customVersion.editControlsShown)
        values.put("markers", markersString)
        values.put("sections", sectionsString)

        try {
            // This is the same quote doubling as in findCustomVersion, so the uuid stays inside
            // the where-clause literal.
            customVersionsDB.update("custom_version", values, "uuid='" + customVersion.uuid.replace("'", "''") + "'", null)
        } catch (e: Exception) {
            Log.e("db error", "error $e in updateCustomVersion")
        }
    }

    /**
     * Custom versions are grouped into one section per songID, in song_id order, with titles
     * sorted inside each section. Rows that fail to parse are skipped. The finished sections go
     * through checkCustomVersions before they are returned.
     */
    fun findAllCustomVersions(): List<CustomVersionSection> {
        var mainSection: CustomVersionSection? = null
        var subEx: MutableList<CustomVersion> = mutableListOf()
        val exSections: MutableList<CustomVersionSection> = mutableListOf()

        val query =
            "select * from custom_version order by song_id,title"

        try {
            val cursor = customVersionsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val ex = customVersionFromCursor(cursor)
                    // In a do-while loop, continue jumps to the moveToNext condition, so a skipped
                    // row still moves the cursor forward.
                    if (ex == null) continue
                    if (mainSection == null) {
                        mainSection = CustomVersionSection(ex.songID)
                        subEx = mutableListOf()
                    } else {
                        if (mainSection.songID != ex.songID) {
                            mainSection.customVersions = subEx
                            exSections.add(mainSection)
                            mainSection = CustomVersionSection(ex.songID)
                            subEx = mutableListOf()
                        }
                    }
                    subEx.add(ex)
                } while (cursor.moveToNext())
            }

            if (mainSection != null && subEx.count() > 0) {
                mainSection.customVersions = subEx
                exSections.add(mainSection)
            }

            cursor.close()
        } catch (e: Exception) {
            Log.e("db error", "error $e findAllCustomVersions")
        }
        // This check runs on every load and only logs, so a failed check has no effect on the
        // returned sections.
        checkCustomVersions(exSections)
        return exSections.toList()
    }

    /**
     * Columns are read by position, so this depends on the column order of select * on
     * custom_version. Any exception, from reading a column or from parsing events, markers or
     * sections, makes the method return null instead.
     */
    fun customVersionFromCursor(cursor: Cursor): CustomVersion? {
        var customVersion: CustomVersion? = null
        try {
            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            val tempo = cursor.getDouble(2)
            val transposition = cursor.getInt(3)
            val keySignature = cursor.getString(4)
            val melodyShown = cursor.getInt(5)
            val melodyBlend = cursor.getDouble(6)
            val melodyTransposition = cursor.getInt(7)
            val eventsString = cursor.getString(8)
            val displayOrder = cursor.getInt(9)
            val uuid = cursor.getString(10)
            val editControlsShown = cursor.getInt(11)
            val markersString = cursor.getString(12)
            val sectionsString = cursor.getString(13)

            val events = playerEventsFromString(eventsString)
            val markers = markersFromString(markersString)
            val sections = markedSectionsFromString(sectionsString, markers)

            // Stored integers become booleans through Int.toBoolean, where any non-zero value is
            // true.
            customVersion = CustomVersion(title, id, uuid, tempo, transposition, keySignature, melodyShown.toBoolean(), melodyBlend, melodyTransposition, events, editControlsShown.toBoolean(), markers, sections)
        } catch (e: Exception) {
            Log.e("db error", "error $e customVersionFromCursor")
        }

        return customVersion
    }

    /**
     * Runs through executeQuery, so a failure is only logged, and a uuid that matches no row
     * deletes nothing.
     */
    fun deleteCustomVersion(customVersion: CustomVersion) {
        val query = "delete from custom_version where uuid='" + customVersion.uuid.replace("'", "''") + "'"
        executeQuery(customVersionsDB, query)
    }

    /**
     * This is a member extension, so it is only usable inside this object or a scope that has it
     * as a receiver. For example, 1 and -1 give true and 0 gives false.
     */
    fun Int.toBoolean() = this != 0
}
