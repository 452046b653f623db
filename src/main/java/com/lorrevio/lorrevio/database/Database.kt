/*
 * Keeps the app's bundled SQLite databases on local storage and answers all the app's queries
 * against them. Song libraries (solo and choral), vocal exercises, custom versions and choral
 * shares each live in their own file. copyDatabasesToLocal must run first: it copies the bundled
 * files into the files directory and records their paths. openAppDatabases then opens the handles,
 * checks which optional columns exist and caches the search-term sets. Search and lookup methods
 * turn cursor rows into Song, VocalExercise, CustomVersion and ChoralShare objects, grouping them
 * into titled sections. Song ids are split into numeric ranges that decide which database a lookup
 * reads.
 */
package com.lorrevio.lorrevio.database

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.preference.PreferenceManager
import com.lorrevio.lorrevio.player.markedSectionsFromString
import com.lorrevio.lorrevio.player.markersFromString
import com.lorrevio.lorrevio.player.stringFromMarkedSections
import com.lorrevio.lorrevio.player.stringFromMarkers
import com.lorrevio.lorrevio.utils.ChoralShare
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.CustomVersionSection
import com.lorrevio.lorrevio.utils.Interface
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.SongSection
import com.lorrevio.lorrevio.utils.VocalExercise
import com.lorrevio.lorrevio.utils.VocalExerciseSection
import com.lorrevio.lorrevio.utils.VocalExerciseType
import com.lorrevio.lorrevio.utils.compareCustomVersions
import com.lorrevio.lorrevio.utils.customVersionFromString
import com.lorrevio.lorrevio.utils.playerEventsFromString
import com.lorrevio.lorrevio.utils.stringFromCustomVersion
import com.lorrevio.lorrevio.utils.stringFromPlayerEvents
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.Normalizer
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * The song and exercise lookups, the open and close methods and writeNewSongDatabase take the
 * monitor of this object. So a song database is never replaced or closed while another locked
 * method is reading it. The custom version and choral share methods run without the lock.
 */
object Database {

    /**
     * These lateinit handles stay unset until openAppDatabases runs, and writeNewSongDatabase
     * reassigns soloDB or choralDB. Reading one before that throws
     * UninitializedPropertyAccessException instead of returning empty results.
     */
    private lateinit var soloDB: SQLiteDatabase
    private lateinit var choralDB: SQLiteDatabase
    private lateinit var exercisesDB: SQLiteDatabase

    /**
     * Each name starts with a slash because it is appended directly to filesDir.absolutePath,
     * which has no trailing separator. A name that is not yet on disk makes copyDatabasesToLocal
     * copy a fresh asset into it.
     */
    private const val choralDBFileName = "/choral_b3.db"
    private const val songDBFileName = "/songs_v1.db"
    private const val vocalExerciseDBName = "/vocal_exercises_v4.db"
    private const val playlistDBName = "/playlists.db"
    private const val customVersionDBName = "/custom_versions_b2.db"
    private const val choralSharesDBName = "/choral_share_b4.db"
    private const val choralShareByMeDBName = "/choral_shared_by_me_b4.db"

    private lateinit var customVersionsDB: SQLiteDatabase
    private lateinit var choralSharesDB: SQLiteDatabase
    private lateinit var choralSharesByMeDB: SQLiteDatabase

    /**
     * These paths stay empty until copyDatabasesToLocal fills them, and openAppDatabases opens
     * whatever they hold. The call order between the two methods therefore matters.
     */
    var localSongDatabasePath = ""
    var localChoralDatabasePath = ""
    var localExerciseDatabasePath = ""
    var localPlaylistDatabasePath = ""
    var localCustomVersionDatabasePath = ""
    var localChoralSharesDatabasePath = ""
    var localChoralSharesByMeDatabasePath = ""

    /**
     * These sets are filled by openAppDatabases through loadValueSet and read by getWhereClause.
     * They decide whether a search word should also be matched against the genre, language or
     * voice type columns. All entries are stored lowercase.
     */
    private lateinit var soloGenresTerms: Set<String>
    private lateinit var choralGenresTerms: Set<String>
    private lateinit var soloLanguages: Set<String>
    private lateinit var choralLanguages: Set<String>
    private lateinit var soloVoiceTypes: Set<String>
    /**
     * These flags record whether each songs table has a replaced column. When it does,
     * getWhereClause adds "replaced = 0" so that rows marked as replaced are left out.
     */
    private var hasSoloReplacedRow = false
    private var hasChoralReplacedRow = false

    /**
     * This is the name of the genre column used in queries and in loadValueSet. getGenresRow sets
     * it to "genres" only when both song databases have that column; otherwise it stays "genre".
     */
    private var genresRow = "genre"

    /**
     * When findAllVocalExercises is called with top50 set, its query is limited to these song_id
     * values. They all lie in the vocal exercise id range.
     */
    private val top50VocalExerciseIDs = listOf<Int>(
        1000023, 1000094, 1000391, 1000389,
        1000296, 1000265, 1000407, 1000297, 1000125, 1000096,
        1000019, 1000003, 1000079, 1000043, 1000083,
        1000139, 1000384, 1000377, 1000200, 1000337,
        1000080, 1000035, 1000161, 1000355, 1000056,
        1000430, 1000326, 1000156, 1000238, 1000034,
        1000412, 1000372, 1000105, 1000292, 1000146,
        1000286, 1000403, 1000088, 1000303, 1000421,
        1000011, 1000205, 1000244, 1000090, 1000388,
        1000251, 1000166, 1000261, 1000190, 1000168
    )

    /**
     * Ids in [1000000, 2000000) are vocal exercises, ids from 2000000 up are choral songs, and
     * anything lower is a solo song. For example, 1000023 is an exercise, 2000005 is choral and
     * 512 is solo.
     */
    private const val minVocalExerciseID = 1000000
    private const val minChoralSongID = 2000000

    /**
     * Builds the set of distinct values found in one column of the songs table. Each value is
     * split on vertical tabs and spaces, items that are a single character or exactly "Other" are
     * dropped, and the rest are lowercased. For example, a row "Art Song" plus a vertical tab plus
     * "Folk" yields "art", "song" and "folk". On a query error the set holds what was gathered up
     * to that point. The result is insertion ordered, following the query's sort order.
     */
    private fun loadValueSet(db: SQLiteDatabase, row: String): Set<String> {
        val valueSet = LinkedHashSet<String>()
        // The column name is concatenated into the SQL, so callers pass only the fixed names used
        // in openAppDatabases.
        var query = "select distinct " + row + " from songs order by " + row
        try {
            val cursor = db.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val rowString = cursor.getString(0)
                    val list = listFromRepeatFieldWithSpaces(rowString)
                    for (listItem in list) {
                        // Single-character fragments are skipped so that a one-letter word from a
                        // split phrase does not make every search also match this column.
                        if (listItem.length > 1) {
                            if (listItem != "Other") {
                                valueSet.add(listItem.lowercase(Locale.ROOT))
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error","error $exception in loadValueSet")
        }
        // This extra term is added only when the column is named "genres". With the "genre"
        // fallback the set holds just the database values.
        if (row == "genres") valueSet.add("melodie")
        return valueSet.toSet()
    }

    /**
     * Runs a statement with bound arguments and only logs failures. Callers such as the delete
     * methods get no signal that nothing was removed.
     */
    private fun executeQuery(db:SQLiteDatabase, query: String, bindArgs: Array<out Any?>) {
        try {
            db.execSQL(query, bindArgs)
        } catch (exception: Exception) {
            Log.e("executeQuery error",exception.toString())
        }
    }

    /**
     * Maps a stored integer back to a SearchSortType by comparing it with each case's value. Any
     * unknown number, such as a stale preference, falls back to GreaterWork.
     */
    fun searchSortTypeFromInt(value: Int): SearchSortType {
        when (value) {
            SearchSortType.GreaterWork.value -> {
                return SearchSortType.GreaterWork
            }
            SearchSortType.Composer.value -> {
                return SearchSortType.Composer
            }
            SearchSortType.Title.value -> {
                return SearchSortType.Title
            }
            SearchSortType.New.value -> {
                return SearchSortType.New
            }
            else -> return SearchSortType.GreaterWork
        }
    }

    /**
     * Prepares a search word or title for embedding in a quoted SQL literal. It trims the text,
     * doubles each single quote (so O'Brien becomes O''Brien), then applies NFD normalization. NFD
     * splits accented letters into a base letter plus combining marks.
     */
    private fun escapeString(value: String): String {
        val newString = value.trim().replace("'", "\'\'")
        return Normalizer.normalize(newString, Normalizer.Form.NFD)
    }

    internal fun escapeLike(value: String): String =
        value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")

    /**
     * Replaces the solo or choral song database file with downloaded bytes, then reopens that
     * database read-only. The bytes are written to a temporary file that then replaces the old
     * one, so a failed write leaves the old database in place; the error is logged, the database
     * reopened, and the error then thrown to the caller. The cached term sets and the genre and
     * replaced column flags from openAppDatabases are not recomputed here.
     */
    fun writeNewSongDatabase(applicationContext: Context, fileData: ByteArray, libraryType: LibraryType) {
        synchronized(this) {
            val db = if (libraryType == LibraryType.SoloLibrary) {
                soloDB
            }
            else {
                choralDB
            }

            // The open handle is closed before its file is overwritten, and the lock keeps other
            // locked queries from using it meanwhile.
            db.close()

            val tempDatabasePath = "${applicationContext.filesDir.absolutePath}/songs_temp.db"
            val newLocaldatabasePath = if (libraryType == LibraryType.SoloLibrary) {
                "${applicationContext.filesDir.absolutePath}${songDBFileName}"
            }
            else {
                "${applicationContext.filesDir.absolutePath}${choralDBFileName}"
            }

            var failure: Exception? = null
            try {
                File(tempDatabasePath).delete()

                val outStream = FileOutputStream(tempDatabasePath)
                outStream.use { it.write(fileData) }

                // The whole download is on disk before it takes the old file's place.
                if (!File(tempDatabasePath).renameTo(File(newLocaldatabasePath))) {
                    throw IOException("Could not replace $newLocaldatabasePath")
                }
            }
            catch (e:Exception) {
                Log.d("writeNewSongDatabase", e.toString())
                failure = e
            }

            // The reopen uses the path recorded by copyDatabasesToLocal rather than the path just
            // written.
            if (libraryType == LibraryType.SoloLibrary) {
                soloDB = SQLiteDatabase.openDatabase(localSongDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            }
            else {
                choralDB = SQLiteDatabase.openDatabase(localChoralDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            }
            failure?.let { throw it }
        }
    }

    /**
     * Copies each bundled database from the Databases asset folder into the files directory, but
     * only when the target file does not exist yet. Files the user has changed, such as custom
     * versions and shares, therefore survive later launches. Each block sets its path field
     * whether the copy happened, failed or was skipped. This method must finish before
     * openAppDatabases.
     */
    fun copyDatabasesToLocal(applicationContext: Context, assets: AssetManager) {
        // The asset stream is opened before the existence check, and it is closed unused when the
        // file already exists.
        val inputStream : InputStream = assets.open("Databases/songs.db")

        var path = "${applicationContext.filesDir.absolutePath}${songDBFileName}"
        var file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                inputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                 Log.e("Copy Song DB Error", exception.toString())
            } finally {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
                // The path is set in the finally block, so after a failed copy it still points at
                // a file that may be partial or empty.
                localSongDatabasePath = path
            }
        }
        else {
            inputStream.close()
            localSongDatabasePath = path
        }

        val choralInputStream : InputStream = assets.open("Databases/choral.db")

        path = "${applicationContext.filesDir.absolutePath}${choralDBFileName}"
        file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                choralInputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                Log.e("Copy Choral DB Error", exception.toString())
            } finally {
                choralInputStream.close()
                outputStream.flush()
                outputStream.close()
                localChoralDatabasePath = path
            }
        }
        else {
            choralInputStream.close()
            localChoralDatabasePath = path
        }

        val exerciseInputStream : InputStream = assets.open("Databases/vocal_exercises.db")

        path = "${applicationContext.filesDir.absolutePath}${vocalExerciseDBName}"
        file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                exerciseInputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                Log.e("Copy Exercise DB Error", exception.toString())
            } finally {
                exerciseInputStream.close()
                outputStream.flush()
                outputStream.close()
                localExerciseDatabasePath = path
            }
        }
        else {
            exerciseInputStream.close()
            localExerciseDatabasePath = path
        }


        val playlistInputStream : InputStream = assets.open("Databases/playlists.db")

        path = "${applicationContext.filesDir.absolutePath}${playlistDBName}"
        file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                playlistInputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                Log.e("Copy Playlist DB Error", exception.toString())
            } finally {
                playlistInputStream.close()
                outputStream.flush()
                outputStream.close()
                localPlaylistDatabasePath = path
            }
        }
        else {
            playlistInputStream.close()
            localPlaylistDatabasePath = path
        }

        val choralSharesInputStream : InputStream = assets.open("Databases/choral_shares.db")

        path = "${applicationContext.filesDir.absolutePath}${choralSharesDBName}"
        file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                choralSharesInputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                Log.e("Copy Choral Shares DB Error", exception.toString())
            } finally {
                choralSharesInputStream.close()
                outputStream.flush()
                outputStream.close()
                localChoralSharesDatabasePath = path
            }
        }
        else {
            choralSharesInputStream.close()
            localChoralSharesDatabasePath = path
        }

        // The shared-by-me database starts from the same choral_shares.db asset as the received
        // shares database, so both begin with the same schema.
        val choralSharesByMeInputStream : InputStream = assets.open("Databases/choral_shares.db")

        path = "${applicationContext.filesDir.absolutePath}${choralShareByMeDBName}"
        file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                choralSharesByMeInputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                Log.e("Copy Choral Shares by Me DB Error", exception.toString())
            } finally {
                choralSharesByMeInputStream.close()
                outputStream.flush()
                outputStream.close()
                localChoralSharesByMeDatabasePath = path
            }
        }
        else {
            choralSharesByMeInputStream.close()
            localChoralSharesByMeDatabasePath = path
        }

        val customInputStream : InputStream = assets.open("Databases/custom_versions.db")

        path = "${applicationContext.filesDir.absolutePath}${customVersionDBName}"
        file = File(path)
        if (!file.exists()) {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                customInputStream.copyTo(outputStream, 1024)
            } catch (exception: Exception) {
                Log.e("Copy Custom Version DB Error", exception.toString())
            } finally {
                customInputStream.close()
                outputStream.flush()
                outputStream.close()
                localCustomVersionDatabasePath = path
            }
        }
        else {
            customInputStream.close()
            localCustomVersionDatabasePath = path
        }
    }

    // Checks whether the songs table has a column with the given name
    private fun databaseHasRow(db: SQLiteDatabase, rowToFind: String): Boolean {
        try {
            val cursor = db.rawQuery("pragma table_info ('songs')", null)
            if (cursor.moveToFirst()) {
                do {
                    val rowName = cursor.getString(1)
                    if (rowName == rowToFind) {
                        cursor.close()
                        return true
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error", "error $exception in databaseHasRow")
        }
        return false
    }

    /**
     * The "genres" column is used only if both song databases have it, because genresRow is shared
     * by solo and choral queries and one name must work in both.
     */
    private fun getGenresRow() {
        if (databaseHasRow(soloDB, "genres")) {
            if (databaseHasRow(choralDB, "genres")) {
                genresRow = "genres"
                return
            }
        }
        genresRow = "genre"
    }

    /**
     * Each library gets its own flag because the two database files can differ in schema.
     */
    private fun setReplacedRowVars() {
        hasSoloReplacedRow = databaseHasRow(soloDB, "replaced")
        hasChoralReplacedRow = databaseHasRow(choralDB, "replaced")
    }

    /**
     * Opens every database handle and derives the schema-dependent state. It uses the paths set by
     * copyDatabasesToLocal, so that method must have run first.
     */
    fun openAppDatabases() {
        synchronized(this) {
            // The song and exercise databases are opened read-only because the app only queries
            // them here. Updates come in as whole files through writeNewSongDatabase.
            soloDB = SQLiteDatabase.openDatabase(localSongDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            choralDB = SQLiteDatabase.openDatabase(localChoralDatabasePath, null, SQLiteDatabase.OPEN_READONLY)
            exercisesDB = SQLiteDatabase.openDatabase(localExerciseDatabasePath, null, SQLiteDatabase.OPEN_READONLY)

            // Playlists are handled by PlaylistDb, which receives only the path.
            PlaylistDb.openPlaylistDb(localPlaylistDatabasePath)

            // Custom versions and choral shares are opened read-write because the add, update and
            // delete methods change them.
            customVersionsDB = SQLiteDatabase.openDatabase(localCustomVersionDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
            choralSharesDB = SQLiteDatabase.openDatabase(localChoralSharesDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
            choralSharesByMeDB = SQLiteDatabase.openDatabase(localChoralSharesByMeDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

            // Order matters: getGenresRow and setReplacedRowVars need soloDB and choralDB open,
            // and loadValueSet reads the genresRow chosen just before.
            getGenresRow()
            setReplacedRowVars()

            soloGenresTerms = loadValueSet(soloDB, genresRow)
            choralGenresTerms = loadValueSet(choralDB, genresRow)
            soloLanguages = loadValueSet(soloDB, "language")
            choralLanguages = loadValueSet(choralDB, "language")
            // Voice types are loaded for the solo library only; getWhereClause never checks voice
            // type for choral searches.
            soloVoiceTypes = loadValueSet(soloDB, "voice_type")
        }
    }

    /**
     * Closes every handle, including the playlist database through PlaylistDb. Queries run after
     * this fail, and the catch blocks log them until openAppDatabases runs again.
     */
    fun closeDatabases() {
        synchronized(this) {
            soloDB.close()
            choralDB.close()
            exercisesDB.close()
            PlaylistDb.closePlaylistDb()
            customVersionsDB.close()
            choralSharesDB.close()
            choralSharesByMeDB.close()
        }
    }

    /**
     * Splits a multi-value field on vertical tab or space. For example, "Art Song" plus a tab plus
     * "Folk" gives ["Art", "Song", "Folk"]. An empty field gives a list with one empty string.
     */
    fun listFromRepeatFieldWithSpaces(field: String): List<String> {
        return field.split(Char(11),Char(32))
    }

    /**
     * Splits only on the vertical tab, so multi-word values such as "Art Song" stay whole. This is
     * the form used to fill Song lists.
     */
    fun listFromRepeatField(field: String): List<String> {
        return field.split(Char(11))
    }

    /**
     * Reads a Song from a songs row by column position, so the table's column order must match
     * these indexes. Language, voice type and genre fields are split into lists on vertical tabs.
     * Column 10 must hold three hyphen-separated integers; otherwise the parse throws.
     */
    fun songFromCursor(cursor: Cursor): Song{
        val song = Song()
        song.id = cursor.getInt(0)
        song.title= cursor.getString(1)
        song.greaterWork = cursor.getString(2)
        val tempGenre = cursor.getString(3)
        song.composer = cursor.getString(4)
        var field = cursor.getString(5)
        song.languages = listFromRepeatField(field)
        song.recordedKey = cursor.getString(6)
        song.majorMinor = cursor.getString(7)
        song.timeSignature = cursor.getString(8)
        field = cursor.getString(9)
        song.voiceTypes = listFromRepeatField(field)

        field = cursor.getString(10)
        // The date is split on hyphens into year, month and day. A null field or fewer than three
        // parts throws, and the exception reaches the caller's catch block.
        val dateComponents = field?.split("-")
        song.midiDateYear = dateComponents!![0].toInt()
        song.midiDateMonth = dateComponents!![1].toInt()
        song.midiDateDay = dateComponents!![2].toInt()

        song.displayOrder = cursor.getInt(11)

        song.songCycle = cursor.getInt(12)

        song.titleSorted = cursor.getString(13)
        song.greaterWorkSorted = cursor.getString(14)

        // Only tables with more than 18 columns are read for column 18 as the genres list.
        // Narrower tables fall back to the single genre field read from column 3.
        if (cursor.columnCount > 18) {
            field = cursor.getString(18)
            song.genres = listFromRepeatField(field)
        }
        else {
            song.genres = listFromRepeatField(tempGenre)
        }
        
        return song
    }

    /**
     * Wraps a vocal exercise in a Song so that callers of findSongByID can treat exercises like
     * songs. It returns null when no exercise has that id.
     */
    private fun findVocalExerciseAsSongByID(songID: Int) : Song? {
        val vocalExercise = findVocalExerciseByID(songID)
        if (vocalExercise != null) {
            return songFromVocalExercise(vocalExercise)
        }
        return null
    }

    /**
     * Looks up any id in the right place: vocal exercise ids go to the exercise database, ids from
     * minChoralSongID up go to choralDB, and all others go to soloDB. It returns null when no row
     * matches or the query fails.
     */
    fun findSongByID(songID: Int): Song? {
        synchronized(this) {
            if (isVocalExerciseID(songID)) {
                return findVocalExerciseAsSongByID(songID)
            }

            var returnSong : Song? = null
            val db = if (isChoral(songID)) { choralDB } else { soloDB }
            // The id is an Int, so interpolating it can only put digits (and a minus sign) into
            // the query.
            var query = "select * from songs where song_id = $songID"
            try {
                val cursor = db.rawQuery(query, null)
                if (cursor.moveToFirst()) {
                    returnSong = songFromCursor(cursor)
                }
                cursor.close()
            } catch (exception: Exception) {
                Log.e("db error", "error $exception in findPlaylists")
            }
            return returnSong
        }
    }

    /**
     * Builds the WHERE clause shared by all song searches. Each space-separated word must match
     * title, greater work or composer through the accent-free columns. For example, "bach cantata"
     * gives two OR groups joined by "and", so a song must contain both words. Words found in the
     * cached term sets also match genre, language or, for solo, voice type. An empty search string
     * gives only the replaced filter, or no clause at all.
     */
    private fun getWhereClause(searchString: String, solo: Boolean): String {
        val terms = searchString.split(" ")
        var whereClause = ""
        // For strings, "> ''" is true for any non-empty string. A string of only spaces still
        // enters this branch, but every word is empty, so only the replaced filter is added.
        if (searchString > "") {
            for (term in terms) {
                if (term != "") {
                    // The word is quote-escaped, NFD-normalized, stripped of its combining marks
                    // and uppercased before it is compared with the noaccents columns.
                    val noAccentTerm = escapeString(term).replace(Regex("\\p{Mn}+"), "").uppercase(Locale.getDefault())
                    if (whereClause == "") {
                        whereClause = "where (title_noaccents like '%$noAccentTerm%' or greater_work_noaccents like '%$noAccentTerm%' or composer_noaccents like '%$noAccentTerm%'"
                    } else {
                        whereClause += "and (title_noaccents like '%$noAccentTerm%' or greater_work_noaccents like '%$noAccentTerm%' or composer_noaccents like '%$noAccentTerm%'"
                    }
                    if (solo) {
                        // The set lookup uses the raw word lowercased, while the SQL pattern uses
                        // the escaped, uppercased form. The set therefore only decides whether the
                        // extra column is searched at all.
                        if (soloGenresTerms.contains(term.lowercase(Locale.ROOT))) {
                            whereClause += " or $genresRow like '%$noAccentTerm%'"
                        }
                        if (soloLanguages.contains(term.lowercase(Locale.ROOT))) {
                            whereClause += " or language like '%$noAccentTerm%'"
                        }
                        if (soloVoiceTypes.contains(term.lowercase(Locale.ROOT))) {
                            // The second pattern has no wildcards, so it matches rows whose voice
                            // type is empty. A voice-type word therefore also brings back songs
                            // with no voice type listed.
                            whereClause += " or voice_type like '%$noAccentTerm%' or voice_type like ''"
                        }
                    }
                    else {
                        if (choralGenresTerms.contains(term.lowercase(Locale.ROOT))) {
                            whereClause += " or $genresRow like '%$noAccentTerm%'"
                        }
                        if (choralLanguages.contains(term.lowercase(Locale.ROOT))) {
                            whereClause += " or language like '%$noAccentTerm%'"
                        }
                    }
                    whereClause += ")"
                }
            }

            // The replaced filter is appended after all word groups, so it applies on top of the
            // whole search.
            if (solo) {
                if (hasSoloReplacedRow) {
                    whereClause += " and replaced = 0"
                }
            }
            else {
                if (hasChoralReplacedRow) {
                    whereClause += " and replaced = 0"
                }
            }
        }
        else {
            // With no search words the clause only hides replaced songs, and only if this
            // library's table has the column.
            if (if (solo) hasSoloReplacedRow else hasChoralReplacedRow) {
                whereClause = "where replaced = 0"
            }
        }
        return whereClause
    }

    // Songs without a greater work are collected in a section titled "Individual Songs" at the end
    private fun searchForSongsByGreaterWork(searchString: String, db: SQLiteDatabase): List<SongSection> {
        // Rows come back sorted by greater_work_sorted, so songs of one greater work arrive
        // together. A new section starts each time the greater work text changes. Any greater work
        // titled "Individual Songs" or blank ends up last, so that work-less songs come after the
        // named works.
        val songSections = mutableListOf<SongSection>()
        var currentSection : SongSection? = null
        var songs= mutableListOf<Song>()
        var prevSection : SongSection? = null
        val whereClause = getWhereClause(searchString, db == soloDB)
        val query = "select * from songs $whereClause order by greater_work_sorted,display_order,title_sorted"
        try {
            val cursor = db.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    if (currentSection == null) {
                        currentSection = SongSection(song.greaterWork)
                    } else if (currentSection.title != song.greaterWork) {
                        currentSection.songs = songs.toList()
                        if (currentSection.title != "") {
                            songSections.add(currentSection)
                        }
                        else {
                            // A closed section with a blank title is held back rather than added,
                            // so it can be appended after all named sections. If several separate
                            // blank runs are closed, only the most recent one is kept.
                            prevSection = currentSection
                        }
                        currentSection = SongSection(song.greaterWork)
                        songs = mutableListOf<Song>()
                    }
                    songs.add(song)
                } while (cursor.moveToNext())

                // The last open section is added here. If its title is blank it is renamed
                // directly, since it is already at the end.
                if (currentSection != null) {
                    if (songs.size > 0) {
                        currentSection.songs = songs.toList()
                        if (currentSection.title == "") {
                            currentSection.title = "Individual Songs"
                        }
                        songSections.add(currentSection)
                    }
                }

                // The held blank section is appended after everything else, including the last
                // open section.
                if (prevSection != null) {
                    prevSection.title = "Individual Songs"
                    songSections.add(prevSection)
                }
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error","error $exception in searchForSongsByGreaterWork")
        }
        return songSections
    }

    /**
     * Groups songs into one section per composer display string, in order of the uppercased
     * composer name. Sections break on the display text from Interface.composerDisplayString, so
     * adjacent composers that display the same are merged.
     */
    private fun searchForSongsByComposer(searchString: String, db: SQLiteDatabase): List<SongSection> {
        val songsByComposer = mutableListOf<SongSection>()
        var currentSection : SongSection? = null
        var songs= mutableListOf<Song>()
        val whereClause = getWhereClause(searchString, db == soloDB)
        val query = "select * from songs $whereClause order by UPPER(composer),title_sorted"
        try {
            val cursor = db.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    val composerTitle = Interface.composerDisplayString(song.composer)
                    if (currentSection == null) {
                        currentSection = SongSection(composerTitle)
                    }
                    else {
                        if (currentSection.title != composerTitle) {
                            currentSection.songs = songs.toList()
                            songsByComposer.add(currentSection)
                            currentSection = SongSection(composerTitle)
                            songs= mutableListOf<Song>()
                        }
                    }
                    songs.add(song)
                } while (cursor.moveToNext())

                if (currentSection != null) {
                    if (songs.size > 0) {
                        currentSection.songs = songs.toList()
                        songsByComposer.add(currentSection)
                    }
                }
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error","error $exception in searchForSongsByComposer")
        }
        return songsByComposer
    }

    private fun searchForSongsByTitle(searchString: String, db: SQLiteDatabase): List<SongSection> {
        val songsByTitle = mutableListOf<SongSection>()
        // Title sorting returns exactly one section with an empty title, even when no rows match.
        // The only exception is a failed query, which returns an empty list.
        var songsSection = SongSection("")
        var songs= mutableListOf<Song>()
        val whereClause = getWhereClause(searchString, db == soloDB)
        val query = "select * from songs $whereClause order by title_sorted"
        try {
            val cursor = db.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    songs.add(song)
                } while (cursor.moveToNext())
            }
            songsSection.songs = songs.toList()
            songsByTitle.add(songsSection)
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error","error $exception in searchForSongsByTitle")
        }
        return songsByTitle
    }

    /**
     * A song counts as new when fewer than 60 whole days have passed since its midnight midi date.
     * For example, 59 days ago is new and 60 days ago is not. A date in the future gives a
     * negative difference and also counts as new.
     */
    fun songIsNew(song: Song): Boolean {
        val now = LocalDateTime.now()
        val songDate = LocalDateTime.of(song.midiDateYear, song.midiDateMonth, song.midiDateDay, 0, 0)
        val daysDiff = songDate.until(now, ChronoUnit.DAYS)
        return (daysDiff < 60)
    }

    // New songs are listed first, followed by all other songs
    private fun searchForSongsByNew(searchString: String, db: SQLiteDatabase): List<SongSection> {
        val songsByTitle = mutableListOf<SongSection>()
        var songsSection = SongSection("")
        var songs= mutableListOf<Song>()
        val whereClause = getWhereClause(searchString, db == soloDB)
        val query = "select * from songs $whereClause order by title_sorted"
        try {
            val cursor = db.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    if (songIsNew(song)) {
                        songs.add(song)
                    }
                } while (cursor.moveToNext())
            }
            // The same cursor is read twice: the first pass collects new songs and this pass
            // collects the rest. Both passes keep title order, and the result is one untitled
            // section.
            if (cursor.moveToFirst()) {
                do {
                    val song = songFromCursor(cursor)
                    if (!songIsNew(song)) {
                        songs.add(song)
                    }
                } while (cursor.moveToNext())
            }
            songsSection.songs = songs.toList()
            songsByTitle.add(songsSection)
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error","error $exception in searchForSongsByNew")
        }
        return songsByTitle
    }

    /**
     * Chooses the solo or choral handle, then sends the search to the builder for the requested
     * sort type. Each builder runs getWhereClause itself and tells solo from choral by comparing
     * the handle with soloDB.
     */
    fun searchForSongs(searchString: String, sortType: SearchSortType, libraryType: LibraryType): List<SongSection> {
        synchronized(this) {
        val db : SQLiteDatabase = when (libraryType) {
            LibraryType.SoloLibrary -> {
                soloDB
            }
            LibraryType.ChoralLibrary -> {
                choralDB
            }
        }
            return when (sortType) {
                SearchSortType.GreaterWork ->
                    searchForSongsByGreaterWork(searchString, db)
                SearchSortType.Composer ->
                    searchForSongsByComposer(searchString, db)
                SearchSortType.Title ->
                    searchForSongsByTitle(searchString, db)
                SearchSortType.New ->
                    searchForSongsByNew(searchString, db)
                else ->
                    searchForSongsByGreaterWork(searchString, db)
            }
        }
    }

    /**
     * Counts every row in the library's songs table, including rows marked as replaced. It returns
     * 0 if the query fails.
     */
    fun totalNumberOfSongs(libraryType: LibraryType): Int {
        synchronized(this) {
            val db = if (libraryType == LibraryType.SoloLibrary) {
                soloDB
            } else {
                choralDB
            }

            var songCount = 0
            try {
                val cursor = db.rawQuery("select COUNT(*) from songs", null)
                if (cursor.moveToFirst()) {
                    songCount = cursor.getInt(0)
                }
                cursor.close()
            } catch (exception: Exception) {
                Log.e("db error", "error $exception in searchForSongsByNew")
            }

            return songCount
        }
    }

    /**
     * Maps a stored integer to a VocalExerciseType by comparing it with the enum ordinals. Any
     * unknown value becomes VocalExerciseTypeNone, so the declaration order of the enum is part of
     * the stored format.
     */
    fun vocalExerciseTypeFromInt(type: Int) : VocalExerciseType {
        when (type) {
            VocalExerciseType.VocalExerciseTypeNone.ordinal -> {
                return VocalExerciseType.VocalExerciseTypeNone
            }
            VocalExerciseType.VocalExerciseType1.ordinal -> {
                return VocalExerciseType.VocalExerciseType1
            }
            VocalExerciseType.VocalExerciseType2.ordinal -> {
                return VocalExerciseType.VocalExerciseType2
            }
            VocalExerciseType.VocalExerciseType3.ordinal -> {
                return VocalExerciseType.VocalExerciseType3
            }
            VocalExerciseType.VocalExerciseType4.ordinal -> {
                return VocalExerciseType.VocalExerciseType4
            }
            else -> {
                return VocalExerciseType.VocalExerciseTypeNone
            }
        }
    }

    /**
     * Reads a VocalExercise by column position, so the vocal_exercises table must keep this column
     * order.
     */
    fun vocalExerciseFromCursor(cursor: Cursor) : VocalExercise {
        return VocalExercise(cursor.getInt(0), // id
            cursor.getString(1), // collection
            cursor.getString(2), // category
            cursor.getString(3), // exercise
            cursor.getInt(4), // exerciseNumber
            cursor.getString(5), // recordedKey
            cursor.getString(6), // MajorMinor
            vocalExerciseTypeFromInt(cursor.getInt(7)) // vocalExerciseType
        )
    }

    /**
     * Reads the exercise database without taking the object's lock. It returns null when the id
     * has no row or the query fails.
     */
    fun findVocalExerciseByID(id: Int) : VocalExercise? {
        var vocalExercise : VocalExercise? = null
        val query = "select * from vocal_exercises where song_id = $id"
        try {
            val cursor = exercisesDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                vocalExercise = vocalExerciseFromCursor(cursor)
            }
            cursor.close()
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception in findPlaylists")
        }
        return vocalExercise
    }

    /**
     * Returns exercises grouped into one section per collection, ordered by collection and then
     * exercise number. With top50 set, only the ids in top50VocalExerciseIDs are included.
     */
    fun findAllVocalExercises(top50: Boolean) : List<VocalExerciseSection> {
        val allExercises = mutableListOf<VocalExerciseSection>()
        var exerciseSection : VocalExerciseSection? = null
        var sectionExercises = mutableListOf<VocalExercise>()
        var query = "select * from vocal_exercises order by collection,exercise_number"
        // The filter is an OR chain of song_id comparisons. For example, the first two ids give
        // "where song_id = 1000023 or song_id = 1000094".
        if (top50) {
            var whereClause = ""
            for (id in top50VocalExerciseIDs) {
                if (whereClause == "") whereClause = " where song_id = $id"
                else {
                    whereClause += " or song_id = $id"
                }
            }
            query = "select * from vocal_exercises $whereClause order by collection,exercise_number"
        }
        try {

            val cursor = exercisesDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
               do {
                   val exercise = vocalExerciseFromCursor(cursor)
                   // Because rows are sorted by collection, a change in the collection closes the
                   // current section and opens the next one.
                   if (exerciseSection == null) {
                       exerciseSection = VocalExerciseSection(exercise.collection)
                       sectionExercises = mutableListOf<VocalExercise>()
                   }
                   else {
                       if (exerciseSection.title != exercise.collection) {
                           exerciseSection.exercises = sectionExercises.toList()
                           allExercises.add(exerciseSection)
                           exerciseSection = VocalExerciseSection(exercise.collection)
                           sectionExercises = mutableListOf<VocalExercise>()
                       }
                   }
                   sectionExercises.add(exercise)
               } while (cursor.moveToNext())
                if (exerciseSection != null) {
                    if (sectionExercises.size > 0) {
                        exerciseSection.exercises = sectionExercises.toList()
                        allExercises.add(exerciseSection)
                    }
                }
            }
            cursor.close()
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception findAllVocalExercises")
        }
        return allExercises.toList()
    }

    /**
     * Maps exercise fields onto Song fields so that exercises can appear in song lists: collection
     * goes to title, category to greaterWork and exercise to composer. Dates, ids and lists that
     * exercises lack keep Song's defaults.
     */
    fun songFromVocalExercise(vocalExercise: VocalExercise) : Song {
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
     * Checks the half-open range [minVocalExerciseID, minChoralSongID). The and here is the
     * non-short-circuit Boolean operator, and with plain comparisons it gives the same result as
     * &&.
     */
    fun isVocalExerciseID(id: Int): Boolean {
        return ((id >= minVocalExerciseID) and (id < minChoralSongID))
    }

    /**
     * Every id at or above minChoralSongID counts as choral, with no upper limit.
     */
    fun isChoral(id: Int): Boolean {
        return (id >= minChoralSongID)
    }

    fun isSampleSongID(id: Int) : Boolean {
        return sampleSongIDs.contains(id)
    }

    /**
     * Treats any non-zero integer as true, matching how SQLite stores Boolean flags as 0 or 1.
     */
    fun toBoolean(value: Int): Boolean {
        return value != 0
    }

    fun databaseModTimeKey() : String {
        return "DatabaseModTime"
    }

    fun choralDatabaseModTimeKey() : String {
        return "ChoralDatabaseModTime"
    }

    /**
     * Returns the stored modification time string, or "0" when none has been saved yet.
     */
    fun getSoloDatabaseModTime(activity: Activity): String {
        val key: String = databaseModTimeKey()
        val settings = PreferenceManager.getDefaultSharedPreferences(activity)
        return settings.getString(key, "0") ?: "0"
    }

    fun getChoralDatabaseModTime(activity: Activity): String {
        val key: String = choralDatabaseModTimeKey()
        val settings = PreferenceManager.getDefaultSharedPreferences(activity)
        return settings.getString(key, "0") ?: "0"
    }

    /**
     * The edit is committed with apply, which writes to disk asynchronously, while later reads in
     * the same process already see the new value.
     */
    fun setSoloDatabaseModTime(activity: Activity, modTime: String){
        val key: String = databaseModTimeKey()
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
        with (sharedPref.edit()) {
            putString(key, modTime)
            apply()
        }
    }

    fun setChoralDatabaseModTime(activity: Activity, modTime: String){
        val key: String = choralDatabaseModTimeKey()
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
        with (sharedPref.edit()) {
            putString(key, modTime)
            apply()
        }
    }

    /**
     * Checks whether a custom version with this title already exists for the song. With % and _
     * taken literally, LIKE does an exact match, except that SQLite ignores ASCII case, so "Slow"
     * and "slow" count as the same name.
     */
    fun customVersionExists(songID: Int, name: String) : Boolean {
        var exists = false
        val query = "select title from custom_version where song_id = $songID and title like '${escapeLike(Normalizer.normalize(escapeString(name), Normalizer.Form.NFC))}' escape '\\'"
        try {
            val cursor = customVersionsDB.rawQuery(query, null)
            exists = cursor.moveToFirst()
            cursor.close()
        } catch (exception: Exception) {
            Log.e("db error","error $exception in customVersionExists")
        }
        return exists
    }

    /**
     * Serializes the player events, markers and marked sections to strings and inserts one
     * custom_version row. Insert failures are logged and not reported to the caller.
     */
    fun addCustomVersion(customVersion: CustomVersion) {
        val playerEventsString = stringFromPlayerEvents(customVersion.playerEvents)
        val markersString = stringFromMarkers(customVersion.markers)
        val markedSectionsString = stringFromMarkedSections(customVersion.markedSections, customVersion.markers)

        val values = ContentValues().apply {
            put("song_id", customVersion.songID)
            put("title", customVersion.title)
            put("tempo", customVersion.startTempo)
            put("transposition", customVersion.transposition)
            put("key_signature", customVersion.keySignature)
            put("melody_shown", customVersion.melodyShown)
            put("melody_blend", customVersion.melodyBlend)
            put("melody_transposition", customVersion.melodyTransposition)
            put("events", playerEventsString)
            // display_order is always written as 0, here and in updateCustomVersion.
            put("display_order",0)
            put("uuid",customVersion.uuid)
            put("edit_controls_shown", customVersion.editControlsShown)
            put("markers", markersString)
            put("sections", markedSectionsString)
        }
        try {
            customVersionsDB.insert("custom_version",null, values)
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception in addCustomVersion")
        }
    }

    fun songFromCustomVersion(customVersion: CustomVersion) : Song? {
        return findSongByID(customVersion.songID)
    }

    /**
     * Round-trips each custom version through stringFromCustomVersion and customVersionFromString,
     * then compares the result with the original within a 0.001 tolerance. A mismatch is only
     * logged, so this is a diagnostic check with no effect on data.
     */
    fun checkCustomVersions(customVersionSections: List<CustomVersionSection>) {
        for (customVersionSection in customVersionSections) {
            for (customVersion in customVersionSection.customVersions) {
                val customVersionString = stringFromCustomVersion(customVersion)
                val backCustomVersion = customVersionFromString(customVersionString)
                if (!compareCustomVersions(customVersion, backCustomVersion, 0.001)) {
                    Log.d("compare custom versions", "custom versions aren't equal")
                }
            }
        }
    }

    /**
     * Looks up one custom version by uuid, passed as a bound argument. It returns null when no row
     * matches or the row cannot be parsed.
     */
    fun findCustomVersion(uuid: String) : CustomVersion? {
        var customVersion: CustomVersion? = null
        val query = "select * from custom_version where uuid=?"
        try {
            val cursor = customVersionsDB.rawQuery(query, arrayOf(uuid))
            if (cursor.moveToFirst()) {
                customVersion = customVersionFromCursor(cursor)
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.d("findCustomVersion", "error $exception for uuid $uuid")
        }
        return customVersion
    }

    /**
     * Rewrites every stored column of the row whose uuid matches. If no row has that uuid, nothing
     * changes and nothing is reported.
     */
    fun updateCustomVersion(customVersion: CustomVersion) {
        val playerEventsString = stringFromPlayerEvents(customVersion.playerEvents)
        val markersString = stringFromMarkers(customVersion.markers)
        val markedSectionsString = stringFromMarkedSections(customVersion.markedSections, customVersion.markers)

        val values = ContentValues().apply {
            put("song_id", customVersion.songID)
            put("title", customVersion.title)
            put("tempo", customVersion.startTempo)
            put("transposition", customVersion.transposition)
            put("key_signature", customVersion.keySignature)
            put("melody_shown", customVersion.melodyShown)
            put("melody_blend", customVersion.melodyBlend)
            put("melody_transposition", customVersion.melodyTransposition)
            put("events", playerEventsString)
            put("display_order",0)
            put("uuid",customVersion.uuid)
            put("edit_controls_shown", customVersion.editControlsShown)
            put("markers", markersString)
            put("sections", markedSectionsString)
        }
        try {
            customVersionsDB.update("custom_version", values, "uuid=?", arrayOf(customVersion.uuid))
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception in updateCustomVersion")
        }
    }

    /**
     * Groups custom versions into one section per song_id, in song_id then title order. Rows that
     * customVersionFromCursor cannot parse are skipped and do not break a section.
     */
    fun findAllCustomVersions() : List<CustomVersionSection> {
        val allCustomVersions = mutableListOf<CustomVersionSection>()
        var customVersionSection : CustomVersionSection? = null
        var sectionCustomVersions = mutableListOf<CustomVersion>()
        val query = "select * from custom_version order by song_id,title"
        try {
            val cursor = customVersionsDB.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val customVersion = customVersionFromCursor(cursor)
                    if (customVersion != null) {
                        if (customVersionSection == null) {
                            customVersionSection = CustomVersionSection(customVersion.songID)
                            sectionCustomVersions = mutableListOf()
                        } else {
                            if (customVersionSection.songID != customVersion.songID) {
                                customVersionSection.customVersions = sectionCustomVersions
                                allCustomVersions.add(customVersionSection)
                                customVersionSection = CustomVersionSection(customVersion.songID)
                                sectionCustomVersions = mutableListOf()
                            }
                        }
                        sectionCustomVersions.add(customVersion)
                    }
                } while (cursor.moveToNext())
                if (customVersionSection != null) {
                    if (sectionCustomVersions.size > 0) {
                        customVersionSection.customVersions = sectionCustomVersions
                        allCustomVersions.add(customVersionSection)
                    }
                }
            }
            cursor.close()
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception findAllCustomVersions")
        }
        return allCustomVersions.toList()
    }

    /**
     * Rebuilds a CustomVersion from a custom_version row, read by column position (0 through 13).
     * Any failure while reading or parsing, including a null uuid or key signature, is logged and
     * returns null.
     */
    fun customVersionFromCursor(cursor: Cursor) : CustomVersion? {
        try {
            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            val startTempo = cursor.getDouble(2)
            val transposition = cursor.getInt(3)
            val keySignature = cursor.getString(4)
            val melodyShown = cursor.getInt(5)
            val melodyBlend = cursor.getDouble(6)
            val melodyTransposition = cursor.getInt(7)
            val playerEventsString = cursor.getString(8)
            val displayOrder = cursor.getInt(9)
            val uuid = cursor.getString(10)
            val editControlsShown = cursor.getInt(11)
            val markersString = cursor.getString(12)
            val markedSectionsString = cursor.getString(13)
            val playerEvents = playerEventsFromString(playerEventsString)

            val markers = markersFromString(markersString)
            val markedSections = markedSectionsFromString(markedSectionsString, markers)

            // The !! on uuid and keySignature throws for null columns, and the catch below turns
            // that into a null result.
            return CustomVersion(title,
                id,
                uuid!!,
                startTempo,
                transposition,
                keySignature!!,
                toBoolean(melodyShown),
                melodyBlend,
                melodyTransposition,
                playerEvents,
                toBoolean(editControlsShown),
                markers,
                markedSections)
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception customVersionFromCursor")
        }
        return null
    }

    /**
     * Deletes by uuid with a bound argument. A uuid with no row leaves the table unchanged without
     * any error.
     */
    fun deleteCustomVersion(customVersion: CustomVersion) {
        val deleteString = "delete from custom_version where uuid=?"
        executeQuery(customVersionsDB, deleteString, arrayOf(customVersion.uuid))
    }

    /**
     * Returns an empty string when the song cannot be found. In the share sort below, this puts
     * such shares ahead of titled ones.
     */
    fun songTitleFromSongID(songID: Int) : String {
        val song = findSongByID(songID)
        if (song != null) {
            return song.title
        }
        return ""
    }

    /**
     * Loads every share from the received or the sent-by-me database. The result is then sorted by
     * the title of the song each share belongs to, and then by share title. Rows that fail to
     * parse are left out.
     */
    fun findAllChoralShares(sharedByMe: Boolean) : List<ChoralShare> {
        val share = mutableListOf<ChoralShare>()
        val db = if (sharedByMe) choralSharesByMeDB else choralSharesDB
        try {
            val cursor = db.rawQuery("select * from choral_share order by title COLLATE NOCASE", null)
            if (cursor.moveToFirst()) {
                do {
                    val chShare = choralShareFromCursor(cursor)
                    if (chShare != null) {
                        share.add(chShare)
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception in findAllChoralShares")
        }

        // Sort by song title, then by share title
        val sortedShare = share.sortedWith(object : Comparator<ChoralShare> {
            override fun compare(chShare1: ChoralShare, chShare2: ChoralShare): Int {
                val songTitle1 = songTitleFromSongID(chShare1.songID)
                val songTitle2 = songTitleFromSongID(chShare2.songID)
                return when {
                    songTitle1.compareTo(songTitle2) > 0 -> {
                        1
                    }
                    songTitle1.compareTo(songTitle2) < 0 -> {
                        -1
                    }
                    // The share-title tie-break uses String.compareTo, which is case-sensitive,
                    // unlike the NOCASE order in the query.
                    chShare1.title.compareTo(chShare2.title) > 0 -> {
                        1
                    }
                    chShare1.title.compareTo(chShare2.title) < 0 -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }

        })
        return sortedShare
    }

    /**
     * Looks up one share by uuid in the database chosen by sharedByMe, which defaults to received
     * shares. It returns null when no row matches or parsing fails.
     */
    fun findChoralShare(uuid: String, sharedByMe: Boolean = false) : ChoralShare? {
        var choralShare: ChoralShare? = null
        val query = "select * from choral_share where uuid = ?"
        val db = if (sharedByMe) choralSharesByMeDB else choralSharesDB
        try {
            val cursor = db.rawQuery(query, arrayOf(uuid))
            if (cursor.moveToFirst()) {
                choralShare = choralShareFromCursor(cursor)
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.d("findChoralShare", "error $exception for uuid $uuid")
        }
        return choralShare
    }

    /**
     * Reads a ChoralShare by column position, in the order title, uuid, song_id, display_order,
     * blend, tracks, edit_controls_shown, markers, marked_sections, tempo_slider_value,
     * transposition. The table must keep that column order. Blend is stored as a double and
     * narrowed to Float.
     */
    fun choralShareFromCursor(cursor: Cursor) : ChoralShare? {
        try {
            val title = cursor.getString(0)
            val uuid = cursor.getString(1)
            val songID = cursor.getInt(2)
            val displayOrder = cursor.getInt(3)
            val blend = cursor.getDouble(4).toFloat()
            val soloLabels = cursor.getString(5)
            val editControlsShown = cursor.getInt(6)
            val markersString = cursor.getString(7)
            val markedSectionsString = cursor.getString(8)
            val tempo = cursor.getDouble(9)
            val transposition = cursor.getInt(10)


            val markers = markersFromString(markersString).toMutableList()
            val markedSections = markedSectionsFromString(markedSectionsString, markers).toMutableList()

            return ChoralShare(title, songID, displayOrder, blend, soloLabels, toBoolean(editControlsShown), markers, markedSections, tempo, transposition, uuid)
        }

        catch (exception: Exception) {
            Log.e("db error","error $exception choralShareCursor")
        }
        return null
    }

    /**
     * Returns only the first row for the song, so when several shares exist for one song the
     * others are not returned.
     */
    fun findChoralShareBySongId(songID: Int, sharedByMe: Boolean = false) : ChoralShare? {
        var share: ChoralShare? = null
        val query = "select * from choral_share where song_id = '$songID'"
        val db = if (sharedByMe) choralSharesByMeDB else choralSharesDB
        try {
            val cursor = db.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                share = choralShareFromCursor(cursor)
            }
            cursor.close()
        } catch (exception: Exception) {
            Log.d("findChoralShareBySongId", "error $exception for songId $songID")
        }
        return share
    }

    /**
     * Inserts a share into the received or sent-by-me database. The column names used here match
     * the positions that choralShareFromCursor reads back.
     */
    fun addChoralShare(share: ChoralShare, sharedByMe: Boolean) {
        val db = if (sharedByMe) choralSharesByMeDB else choralSharesDB
        val markersString = stringFromMarkers(share.markers)
        val markedSectionsString = stringFromMarkedSections(share.markedSections, share.markers)
        val values = ContentValues().apply {
            put("title", share.title)
            put("uuid", share.uuid)
            put("song_id", share.songID)
            put("display_order", share.displayOrder)
            put("blend", share.blend)
            put("tracks", share.soloLabels)
            put("edit_controls_shown", share.editControlsShown)
            put("markers", markersString)
            put("marked_sections", markedSectionsString)
            put("tempo_slider_value", share.tempo)
            put("transposition", share.transposition)
        }
        try {
            db.insert("choral_share",null, values)
        }
        catch (exception: Exception) {
            Log.e("db error","error $exception in addChoralShare")
        }
    }

    /**
     * Deletes by uuid from the chosen database, which defaults to received shares. Failures are
     * only logged by executeQuery.
     */
    fun deleteChoralShare(share: ChoralShare, sharedByMe: Boolean = false) {
        val db = if (sharedByMe) choralSharesByMeDB else choralSharesDB
        val deleteString = "delete from choral_share where uuid=?"
        executeQuery(db, deleteString, arrayOf(share.uuid))
    }
}
