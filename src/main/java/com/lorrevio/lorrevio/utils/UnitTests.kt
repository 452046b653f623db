/*
 * Manual playback checks that load MIDI files from assets through AudioEngine, play them and
 * unload them, for songs and exercises listed by the Database. Each check blocks the calling
 * thread with Thread.sleep for the whole playback. checkLocalSongs runs the vocal exercises and
 * then the sample songs, and checkMainLibrary runs the whole solo library sorted by composer.
 */
package com.lorrevio.lorrevio.utils

import android.content.res.AssetManager
import android.util.Log
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.LibraryType
import com.lorrevio.lorrevio.database.SearchSortType
import com.lorrevio.lorrevio.database.sampleSongIDs

/**
 * Tests involving AudioEngine or asset bundle access.
 */
object UnitTests {

    //MARK: checkSecondsAndTicks


     fun checkSecondsAndTicks(assetManager: AssetManager) {
        // Checked before the increment, so songs with count 0 through 4606 run, which is at most
        // 4607 songs.
        var count = 0

        val searchResults = Database.searchForSongs("", SearchSortType.Title, LibraryType.SoloLibrary)

        for (sect in searchResults) {
            for (song in sect.songs) {

                if (count > 4606) {
                    // Leaves only the inner loop, and each later section breaks at once because
                    // count stays above the limit.
                    break; //from for
                }
                count++

                AudioEngine.loadMidiFile(assetManager, song.id)
                Log.d("checkSecondsAndTicks", "Checking song ${song.id} ${song.title}")

                AudioEngine.checkMidi()

                AudioEngine.songLength()

                // Each song plays at tempo 2.0 for five seconds, then stops and unloads before the
                // next one loads.
                AudioEngine.setTempo(2.0)

                AudioEngine.startMidi()
                Thread.sleep(5000)

                AudioEngine.stopMidi()

                AudioEngine.unloadMidi()
            }
        }
    }

    //MARK: check MIDI File

     fun checkMIDIFile(assetManager: AssetManager, songID: Int, _tempo: Double) {
        // Plays the whole file and polls the play position every 100 ms until it reaches the
        // length read before playback.
        Log.d("checkMIDI", "Checking song $songID")

        AudioEngine.loadMidiFile(assetManager, songID)

        val songLength = AudioEngine.songLength()

        AudioEngine.setTempo(_tempo)

        AudioEngine.setTrackVolume(2, 0.5)

        AudioEngine.startMidi()
        while (AudioEngine.currentPlayPosition() < songLength) {
            Thread.sleep(100)
        }

        AudioEngine.stopMidi()

        AudioEngine.unloadMidi()
    }


    //MARK: checkVocalExercises

     fun checkVocalExercises(assetManager: AssetManager) {

        val collections = Database.findAllVocalExercises(top50 = false)

        for (sect in collections) {
            for (ex in sect.exercises) {
                // Every exercise is played in turn through the same load, play and unload cycle.
                checkMIDIFile(assetManager, ex.id, 1000.0)
            }
        }
    }

    //MARK: checkSampleSongs

     fun checkSampleSongs(assetManager: AssetManager) {
        for (songID in sampleSongIDs) {
            checkMIDIFile(assetManager, songID, 1000.0)
        }
    }

    //MARK: checkLocalSongs

     fun checkLocalSongs(assetManager: AssetManager) {
        checkVocalExercises(assetManager)
        checkSampleSongs(assetManager)
    }

    //MARK: checkMainLibrary

     fun checkMainLibrary(assetManager: AssetManager) {
        val searchResults = Database.searchForSongs("", SearchSortType.Composer, LibraryType.SoloLibrary)
        for (sect in searchResults) {
            for (song in sect.songs) {
                // Logs the id before playback, so the log shows which song was being checked.
                Log.e("checkMidiFile", song.id.toString())
                checkMIDIFile(assetManager, song.id, 1000.0)
            }
        }
    }

     fun checkSerialize() {}
}
