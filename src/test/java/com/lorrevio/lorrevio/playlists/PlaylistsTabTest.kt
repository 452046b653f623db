/*
 * Robolectric UI tests for the Playlists tab of MainActivity, where every test drives the real
 * activity through clicks and asserts on what the lists show or what the database holds. Each test
 * calls start() first: it opens the app databases, runs the test's seed to write playlists, shares
 * or custom versions, closes the databases, and only then builds the activity. restart() takes the
 * current activity through pause, stop and destroy and builds a new one, so a test can check that
 * edits were saved. Every click is followed by idling the main looper, so work posted by the click
 * finishes before the next lookup. Rows are found by adapter position, and drag() calls the touch
 * helper's callback directly instead of simulating a gesture.
 */
package com.lorrevio.lorrevio.playlists

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.database.sampleSongIDs
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.ChoralShare
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The Playlists tab of MainActivity, which is in front at start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlaylistsTabTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so after restart() every helper reaches the new
     * activity and not the destroyed one.
     */
    private val activity get() = controller.get()
    /**
     * Ids of the tab's three RecyclerViews: the list of playlists, the songs of the open playlist,
     * and the custom versions.
     */
    private val lists = R.id.playlist_list_view
    private val songs = R.id.playlist_object_list_view
    private val versions = R.id.custom_version_list_view

    /** Puts test data in place through the app's database layer, then starts MainActivity. */
    private fun start(seed: () -> Unit = {}) {
        val app = AppHost.startApplication()
        Settings.setSubmitEmailShown(app, true)
        // The bundled databases are copied from assets before they are opened, so the seed writes
        // to the local copies.
        Database.copyDatabasesToLocal(app, app.assets)
        Database.openAppDatabases()
        // The seed runs only while the databases are open, and they are closed again before the
        // activity is built.
        seed()
        Database.closeDatabases()
        restart()
    }
    private fun restart() {
        // On the first call from start() there is no controller yet, so nothing is torn down.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the work that startup queued on the main looper, so the lists are filled before the
        // first assertion.
        idle()
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The last child added to fragment_container is the screen on top, such as the player after a
     * song is tapped.
     */
    private fun front(): View = activity.findViewById<FrameLayout>(R.id.fragment_container).let { it.getChildAt(it.childCount - 1) }
    private fun list(id: Int): RecyclerView = activity.playlistsViewController.view().findViewById(id)
    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !! makes
     * the test fail on such a row.
     */
    private fun row(id: Int, position: Int): View = list(id).findViewHolderForAdapterPosition(position)!!.itemView
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    /**
     * Reads every row from 0 to itemCount, so every row has to be bound.
     */
    private fun titles() = (0 until list(lists).adapter!!.itemCount).map { text(row(lists, it), R.id.playlist_list_item_title) }
    private fun songTitles() = (0 until list(songs).adapter!!.itemCount).map { text(row(songs, it), R.id.playlist_song_item_title) }
    private fun click(view: View) { view.performClick(); idle() }
    private fun tap(id: Int, position: Int) = click(row(id, position))
    private fun button(id: Int) = click(activity.playlistsViewController.view().findViewById(id))
    private fun trash(id: Int, position: Int) = click(row(id, position).findViewById(R.id.trash_can))
    /**
     * indexOf gives -1 for a name that is not listed, and row() then fails.
     */
    private fun open(name: String) = tap(lists, titles().indexOf(name))
    private fun backToPlaylists() = click(activity.findViewById(R.id.navigation_playlists))
    /**
     * The !! makes the test fail if an ID is not in the song database.
     */
    private fun title(vararg ids: Int) = ids.map { Database.findSongByID(it)!!.title }

    /** As ItemTouchHelper does when a dragged row passes another: onMove, then onMoved when allowed. */
    private fun drag(id: Int, from: Int, to: Int) {
        val list = list(id)
        // The attached ItemTouchHelper is an item decoration and is read as the list's first one.
        // The playlist list uses PlaylistListTouchHelper and the other lists use
        // PlaylistItemTouchHelper, so any other decoration fails the cast.
        val callback = when (val helper = list.getItemDecorationAt(0)) {
            is PlaylistListTouchHelper -> helper.itemTouchHelperCallback
            else -> (helper as PlaylistItemTouchHelper).itemTouchHelperCallback
        }
        val source = list.findViewHolderForAdapterPosition(from)!!
        val target = list.findViewHolderForAdapterPosition(to)!!
        // A single step from `from` to `to`: if onMove refuses the move, onMoved is not called and
        // the order stays as it was.
        if (callback.onMove(list, source, target)) callback.onMoved(list, source, from, target, to, 0, 0)
        idle()
    }

    @Test
    fun listShowsTheBuiltInEntriesTheReceivedChoralSharesAndTheUsersPlaylists() {
        start {
            PlaylistDb.createNewUserPlaylist("Warm-ups")
            PlaylistDb.createNewUserPlaylist("Recital")
            Database.addChoralShare(ChoralShare("Altos", 2000002, 0, 0.5f, "", false, listOf(), listOf(), 1.0, 0), false)
        }
        // The expected list is the five built-in entries in this order, then the user playlists in
        // the order they were created.
        assertEquals(listOf(R.string.sample_songs, R.string.all_vocal_exercises, R.string.top_50_vocal_exercises,
            R.string.custom_versions, R.string.choral_shares).map { activity.getString(it) } + listOf("Warm-ups", "Recital"),
            titles())
    }

    @Test
    fun sampleSongsAndExercisesPlayWithoutASubscription() {
        start()
        open(activity.getString(R.string.sample_songs))
        // mapNotNull drops sample IDs that the database lacks, so the row count must equal the
        // number of sample songs actually found.
        assertEquals(sampleSongIDs.mapNotNull { Database.findSongByID(it) }.size, list(songs).adapter!!.itemCount)
        tap(songs, 0)
        // The first sample row must open the player on song 180626.
        assertEquals(title(180626).single(), text(front(), R.id.songTitle))

        backToPlaylists()
        // The tab still shows Sample Songs, so back_button returns to the list before the next
        // entry is opened.
        button(R.id.back_button)
        open(activity.getString(R.string.top_50_vocal_exercises))
        tap(R.id.vocal_exercise_list_view, 0) // opens the first collection
        tap(R.id.vocal_exercise_list_view, 1)
        // Row 1 of the opened collection is expected to play the first exercise of the first
        // collection.
        assertEquals(Database.findAllVocalExercises(true)[0].exercises[0].exercise, text(front(), R.id.composer))
    }

    @Test
    fun otherSongsOfAPlaylistWaitBehindTheSubscriptionCheck() {
        start { PlaylistDb.createNewUserPlaylist("Recital", listOf("180100")) }
        open("Recital")
        assertEquals(title(180100), songTitles())
        tap(songs, 0)
        // Tapping a song outside the samples shows the monthly subscription offer, and the
        // playlists list is still the screen on top, so the player did not open.
        assertNotNull(activity.findViewById(R.id.prmonthly_title))
        assertNotNull(front().findViewById(lists))
    }

    @Test
    fun editMovesAndDeletesPlaylistsAndSongsDoneKeepsThemCancelRestores() {
        start {
            PlaylistDb.createNewUserPlaylist("Alpha", listOf("180626", "180762", "180890"))
            PlaylistDb.createNewUserPlaylist("Beta", listOf("180626"))
            PlaylistDb.createNewUserPlaylist("Gamma")
        }
        // The same edit_button turns edit mode on and, as Done, turns it off.
        button(R.id.edit_button)
        // Done and Cancel are unfilled buttons, so their tinted text reads on the bar
        for (id in listOf(R.id.edit_button, R.id.cancel_edit_button)) activity.playlistsViewController.view().findViewById<MaterialButton>(id)
            .let { assertEquals(Color.TRANSPARENT, it.backgroundTintList!!.getColorForState(it.drawableState, 0)) }
        // No choral share is seeded, so the built-ins fill rows 0 to 3, followed by Alpha 4, Beta
        // 5 and Gamma 6. Moving 6 to 4 gives Gamma 4, Alpha 5 and Beta 6.
        drag(lists, 6, 4) // Gamma above Alpha and Beta
        trash(lists, 6) // Beta
        button(R.id.edit_button) // Done
        open("Alpha")
        button(R.id.edit_button)
        // 180626, 180762, 180890 becomes 180890, 180626, 180762, so row 1 is 180626.
        drag(songs, 2, 0)
        trash(songs, 1) // 180626
        button(R.id.edit_button)

        // A fresh activity reads the order back from storage, so the assertions below only pass if
        // Done saved it.
        restart()
        assertEquals(listOf("Gamma", "Alpha"), titles().drop(4))
        open("Alpha")
        assertEquals(title(180890, 180762), songTitles())

        button(R.id.back_button)
        button(R.id.edit_button)
        // Gamma 4 and Alpha 5 swap, and the trash then removes row 4, which is now Alpha. Cancel
        // must undo both.
        drag(lists, 5, 4)
        trash(lists, 4)
        button(R.id.cancel_edit_button)
        assertEquals(listOf("Gamma", "Alpha"), titles().drop(4))
    }

    @Test
    fun customVersionsAreListedBySongOpenInThePlayerAndAreDeletedInEditMode() {
        start { listOf(180626 to "Slow", 180626 to "Fast", 180762 to "Low").forEach { Database.addCustomVersion(CustomVersion(it.second, it.first)) } }
        open(activity.getString(R.string.custom_versions))
        // One section header per song, in the order 180626 then 180762. Song 180626's two versions
        // share one header.
        assertEquals(title(180626, 180762), (0..1).map { text(row(versions, it), R.id.search_list_section_header_title) })
        tap(versions, 0) // opens the first song's versions
        // Fast is listed before Slow, although Slow was added first.
        assertEquals(listOf("Fast", "Slow"), (1..2).map { text(row(versions, it), R.id.playlist_custom_version_title) })
        tap(versions, 2)
        assertEquals("Slow", text(front(), R.id.custom_version_title))

        backToPlaylists()
        button(R.id.edit_button)
        // In edit mode the first section is expanded again, so its row 1 is Fast.
        tap(versions, 0)
        trash(versions, 1) // Fast
        button(R.id.edit_button)
        assertEquals(listOf("Slow", "Low"), Database.findAllCustomVersions().flatMap { section -> section.customVersions.map { it.title } })
        // a link to the playlist list (the search hint's) hides the custom versions
        activity.showPlaylists(0)
        idle()
        assertEquals(View.GONE, list(versions).visibility)
    }

    @Test
    fun shareSendsThePlaylistLinkAndAsksForASubscriptionForCustomVersions() {
        start {
            // The space and the '&' in the name check URL encoding: they become '+' and '%26' in
            // the link, and each song adds its own itemID.
            PlaylistDb.createNewUserPlaylist("Duets & Solos", listOf("180626", "1000023"))
            val version = CustomVersion("Slow", 180626).also { Database.addCustomVersion(it) }
            PlaylistDb.createNewUserPlaylist("Versions", listOf(version.uuid))
        }
        open("Duets & Solos")
        button(R.id.share_playlist_image)
        // The share button must start a chooser that wraps the ACTION_SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("I'd like to share this playlist:\n\n" +
            "https://playlist-links.example?type=playlist&name=Duets+%26+Solos&itemID=180626&itemID=1000023",
            send.getStringExtra(Intent.EXTRA_TEXT))

        button(R.id.back_button)
        // This playlist holds a custom version's uuid, and sharing it must start no activity and
        // show the subscription dialog.
        open("Versions")
        button(R.id.share_playlist_image)
        assertNull(shadowOf(activity).nextStartedActivity)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Subscription Required", text(alert.window!!.decorView, androidx.appcompat.R.id.alertTitle))
    }
}
