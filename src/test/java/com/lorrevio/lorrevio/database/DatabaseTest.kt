/*
 * Copies the bundled databases into local storage and opens them before each test, then closes
 * them after it, so every assertion reads the shipped data set. The expected ids, titles and
 * counts belong to that data: 15 solo titles, vocal exercise ids from 1000000 to 1999999, and
 * choral ids from 2000000. Search results are compared as id sets or as ordered section titles,
 * depending on whether a test checks matching or sorting.
 */
package com.lorrevio.lorrevio.database

import android.app.Application
import com.lorrevio.lorrevio.utils.playlistObjectFromSong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bundled databases, copied and opened as the app does at start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun openDatabases() {
        // Copying comes first so that the open finds the databases in local storage.
        Database.copyDatabasesToLocal(context, context.assets)
        Database.openAppDatabases()
    }

    @After
    fun closeDatabases() = Database.closeDatabases()

    private fun ids(term: String, library: LibraryType = LibraryType.SoloLibrary) =
        Database.searchForSongs(term, SearchSortType.Title, library).flatMap { it.songs }.map { it.id }.toSet()

    @Test
    fun searchMatchesTermsAndSortsTheLibrary() {
        assertEquals(setOf(185318, 180762, 180626), ids("schubert"))
        // Adding a word narrows the result: "schubert nacht" keeps one of the three songs that
        // "schubert" finds.
        assertEquals(setOf(180762), ids("schubert nacht"))
        assertEquals(setOf(181023), ids("apres"))
        assertEquals(setOf(185318), ids("Ständchen"))
        assertEquals(setOf(183048), ids("caro"))
        assertEquals(setOf(185059), ids("folk"))
        assertEquals(setOf(180101), ids("latin"))
        assertEquals(setOf(181916), ids("mozart"))
        // The library type filters the search: the same term finds a different id in the choral
        // library.
        assertEquals(setOf(2000002), ids("mozart", LibraryType.ChoralLibrary))

        // An empty term with GreaterWork sorting gives one section per work, ordered by sort title
        // without leading articles ("Le nozze di Figaro" under N, "The Pirates of Penzance" under
        // P), and songs with no work go in a final section.
        val byWork = Database.searchForSongs("", SearchSortType.GreaterWork, LibraryType.SoloLibrary)
        assertEquals(listOf("Dichterliebe", "Dido and Aeneas", "Messiah", "Le nozze di Figaro",
            "The Pirates of Penzance", "Rinaldo", "Schwanengesang", "Serse", "Winterreise", "Individual Songs"),
            byWork.map { it.title })
        // byWork[8] is Winterreise, which holds two songs in this order.
        assertEquals(listOf(180762, 180626), byWork[8].songs.map { it.id })
        assertTrue(byWork.last().songs.all { it.greaterWork == "" })

        val byComposer = Database.searchForSongs("", SearchSortType.Composer, LibraryType.SoloLibrary)
        // Headers are shown as "First Last" but sorted by surname: Franck comes before Giordani,
        // and Giordani before Handel.
        assertEquals(listOf("Claude Debussy", "Gabriel Fauré", "César Franck", "Giuseppe Giordani",
            "George Frideric Handel", "Wolfgang Amadeus Mozart", "Henry Purcell", "Franz Schubert",
            "Robert Schumann", "Arthur Sullivan", "Traditional"), byComposer.map { it.title })
        // byComposer[4] is Handel, with three songs.
        assertEquals(3, byComposer[4].songs.size)

        // Title sorting gives a single section, whose order must equal sorting by titleSorted.
        val byTitle = Database.searchForSongs("", SearchSortType.Title, LibraryType.SoloLibrary).single().songs
        assertEquals(15, byTitle.size)
        assertEquals(byTitle.sortedBy { it.titleSorted }, byTitle)

        val byNew = Database.searchForSongs("", SearchSortType.New, LibraryType.SoloLibrary).single().songs
        val (new, old) = byTitle.partition { Database.songIsNew(it) }
        // New sorting is a stable partition of the title order: new songs first, and each group
        // keeps its title order.
        assertEquals((new + old).map { it.id }, byNew.map { it.id })
    }

    @Test
    fun songIdRangesChooseTheDatabase() {
        // The id range picks the database: 999999 finds nothing, 1000000 through 1999999 are vocal
        // exercises, and 2000000 upward are choral.
        assertEquals("Der Lindenbaum", Database.findSongByID(180626)!!.title)
        assertEquals("Ave verum corpus", Database.findSongByID(2000002)!!.title)
        val exercise = Database.findSongByID(1000023)!!
        assertTrue(exercise.isVocalExercise)
        assertNull(Database.findSongByID(999999))
        assertFalse(Database.isVocalExerciseID(999999))
        assertTrue(Database.isVocalExerciseID(1000000))
        assertTrue(Database.isVocalExerciseID(1999999))
        assertFalse(Database.isVocalExerciseID(2000000))
        assertFalse(Database.isChoral(1999999))
        assertTrue(Database.isChoral(2000000))
    }

    @Test
    fun userPlaylistsWithTwoOrMoreEntries() {
        // A playlist can be created with its entries given as stored ids: a song id and an
        // exercise id, both as digits.
        PlaylistDb.createNewUserPlaylist("Warm-ups", listOf("180626", "1000023"))
        val recital = PlaylistDb.createNewUserPlaylist("Recital")
        // A playlist can also start empty and be filled with a wrapped choral song.
        PlaylistDb.addObjectToPlaylist(playlistObjectFromSong(Database.findSongByID(2000057)!!), recital.id)

        val playlists = PlaylistDb.findAllUserPlaylists()
        assertEquals(listOf("Warm-ups", "Recital"), playlists.map { it.name })
        assertEquals(listOf(listOf("180626", "1000023"), listOf("2000057")),
            playlists.map { playlist -> playlist.objects.map { it.objectID() } })

        // findAllPlaylists also returns the sample playlist, whose size follows sampleSongIDs; the
        // user playlists come last, in creation order.
        val all = PlaylistDb.findAllPlaylists(context, false)
        assertEquals(sampleSongIDs.size, all.first { it.id == sampleSongsPlaylistID }.objects.size)
        assertEquals(listOf("Warm-ups", "Recital"), all.takeLast(2).map { it.name })

        // the duplicate check takes the name as typed: _ is no wildcard, an accent still matches
        assertTrue(PlaylistDb.playlistExists("warm-ups"))
        assertFalse(PlaylistDb.playlistExists("Warm_ups"))
        // A name containing an apostrophe must be stored and found again.
        PlaylistDb.createNewUserPlaylist("Arias d'été")
        assertTrue(PlaylistDb.playlistExists("Arias d'été"))
    }
}
