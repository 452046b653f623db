/*
 * Drives the player tab of MainActivity on bundled songs, reading AudioEngine directly for tempo
 * and position. The looper is paused, so each UI step is followed by idle, and run advances real
 * time and the main looper's clock together in 50 ms steps so the player's posted updates keep
 * pace with playback. seek and the tempo changes call the SeekBar listener directly with fromUser
 * true, as a drag would; option opens the options dialog and clicks an entry in it. stop pauses
 * playback after each test so the engine is not left playing into the next one.
 */
package com.lorrevio.lorrevio.player

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.AudioEngine
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.playlistObjectFromSong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The player tab of MainActivity on bundled songs. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
class PlayerTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        Settings.setSubmitEmailShown(AppHost.startApplication(), true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        // isInitialized covers a setup that failed before the activity was built.
        if (::activity.isInitialized && playing()) click(R.id.play_image)
    }

    private fun show(songID: Int) {
        val song = Database.findSongByID(songID)!!
        // The song plays as its own one-item playlist, with no custom version.
        activity.showPlayer(song, null, mutableListOf(playlistObjectFromSong(song)))
        idle()
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun view(id: Int): View = activity.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    // "m:ss" or "-m:ss" as seconds
    private fun seconds(id: Int) = text(id).trimStart('-').split(":").let { it[0].toInt() * 60 + it[1].toInt() }
    private fun click(id: Int) { view(id).performClick(); idle() }
    /**
     * Playing means the position moved during a 30 ms sleep; a paused engine returns the same
     * value twice.
     */
    private fun playing() = AudioEngine.currentPlayPosition().let { Thread.sleep(30); AudioEngine.currentPlayPosition() != it }
    private fun seek(seconds: Double) {
        val slider = view(R.id.songPositionSlider) as SeekBar
        // The slider runs from 0 to 1000 over the song, e.g. 3 s into a 60 s song is 3 / 60 * 1000
        // = 50.
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, (seconds / AudioEngine.songLength() * 1000).toInt(), true)
    }
    // the play clock runs while the main thread handles what the player posts to it
    private fun run(seconds: Double) = repeat((seconds * 20).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    private fun option(id: Int) {
        click(R.id.options_image)
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }
    /**
     * Depth-first search for the first EditText, since the name dialog's field is found without an
     * id.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }
    private fun enterName(name: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun playAdvancesPositionThenPauses() {
        show(180626)
        val remaining = seconds(R.id.songPositionRemainingTime)
        click(R.id.play_image)
        run(2.0)
        assertTrue(seconds(R.id.songPositionCurrentTime) >= 1)
        assertTrue(seconds(R.id.songPositionRemainingTime) < remaining)
        click(R.id.play_image)
        assertTrue(!playing())
    }

    @Test
    fun tempoAndKeyAreAppliedAndShown() {
        show(180626)
        val tempo = view(R.id.tempoSlider) as SeekBar
        // Progress 25 is expected to give 0.707, shown rounded as 71%;
        // savedCustomVersionReopensFromPlaylists expects progress 75 to give 1.414, its
        // reciprocal.
        shadowOf(tempo).onSeekBarChangeListener.onProgressChanged(tempo, 25, true)
        assertEquals(0.707, AudioEngine.currentTempo(), 0.001)
        assertEquals("71%", text(R.id.tempo_pct_button))
        click(R.id.player_key_signature_image)
        (view(R.id.key_signature_picker) as NumberPicker).value = 8
        click(R.id.ok_button)
        assertEquals("G Major", text(R.id.key_signature_label))
    }

    @Test
    fun markerJumpsBack() {
        show(180626)
        click(R.id.edit_controls_image)
        seek(3.0)
        click(R.id.edit_mark_image)
        seek(8.0)
        // From 8 s, the previous marker is the one set at 3 s.
        click(R.id.prev_marker_image)
        assertEquals(3.0, AudioEngine.currentPlayPosition(), 0.1)
    }

    @Test
    fun markedLoopRepeats() {
        show(180626)
        seek(1.0); click(R.id.edit_mark_image)
        seek(2.0); click(R.id.edit_mark_image)
        // Marks at 1 s and 2 s bound the loop; starting at 1.5 s and playing 2 s would reach 3.5 s
        // without it, so a position within 1.0..2.5 shows playback wrapped.
        seek(1.5); click(R.id.edit_loop_image)
        click(R.id.play_image)
        run(2.0)
        assertTrue(AudioEngine.currentPlayPosition() in 1.0..2.5)
    }

    @Test
    fun vocalExerciseMovesUpAKeyAtItsEnd() {
        show(1000001)
        assertEquals("C Major", text(R.id.key_signature_label))
        // The seek lands 0.3 s before the end, so one second of play crosses the end and the
        // exercise goes on one key up, from C Major to C# Major.
        seek(AudioEngine.songLength() - 0.3)
        click(R.id.play_image)
        run(1.0)
        assertEquals("C# Major", text(R.id.key_signature_label))
        assertTrue(playing())
    }

    @Test
    fun savedCustomVersionReopensFromPlaylists() {
        show(180626)
        option(R.id.create_custom_version)
        val tempo = view(R.id.tempoSlider) as SeekBar
        shadowOf(tempo).onSeekBarChangeListener.onProgressChanged(tempo, 75, true)
        click(R.id.up_arrow_image)
        seek(4.0); click(R.id.edit_mark_image)
        option(R.id.save_custom_version)
        enterName("Faster")

        // Showing another song first means the state checked below must come from the saved
        // version, not from what the player still holds.
        show(180762)
        activity.showPlaylists()
        idle()
        val lists = view(R.id.playlist_list_view) as RecyclerView
        (0 until lists.adapter!!.itemCount).map { lists.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.playlist_list_item_title).text == activity.getString(R.string.custom_versions) }
            .performClick()
        idle()
        val versions = view(R.id.custom_version_list_view) as RecyclerView
        // Tapping row 0 is expected to show the saved version as row 1, which is then tapped to
        // reopen it.
        versions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        versions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        assertEquals("Faster", text(R.id.custom_version_title))
        assertEquals("141%", text(R.id.tempo_pct_button))
        assertEquals(1.414, AudioEngine.currentTempo(), 0.001)
        seek(8.0)
        click(R.id.prev_marker_image)
        assertEquals(4.0, AudioEngine.currentPlayPosition(), 0.1)
    }

    @Test
    fun songIsAddedToANewPlaylist() {
        show(180626)
        option(R.id.add_to_playlist)
        val picker = view(R.id.playlist_picker) as NumberPicker
        // The last picker entry is taken as the new-playlist choice, which then asks for a name.
        picker.value = picker.maxValue
        click(R.id.ok_button)
        enterName("Recital")
        click(R.id.ok_button)
        val playlist = PlaylistDb.findAllUserPlaylists().single { it.name == "Recital" }
        // A song entry's objectID is its song ID as text, here 180626.
        assertEquals(listOf("180626"), playlist.objects.map { it.objectID() })
    }
}
