package com.lorrevio.lorrevio.player

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.utils.AudioEngine
import com.lorrevio.lorrevio.utils.playlistObjectFromSong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The player tab on bundled songs, through setSong on the controller in a plain activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewControllerTest {
    companion object { init { System.loadLibrary("native-lib") } }

    private lateinit var player: PlayerViewController

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        app.setTheme(R.style.Theme_Lorrevio)
        Database.copyDatabasesToLocal(app, app.assets)
        Database.openAppDatabases()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        player = PlayerViewController(activity)
        player.createView(activity.layoutInflater, null)
        activity.setContentView(player.view())
    }

    @After
    fun tearDown() {
        player.stopPlaying()
        Database.closeDatabases()
    }

    private fun show(songID: Int) {
        val song = Database.findSongByID(songID)!!
        player.setSong(song, null, mutableListOf(playlistObjectFromSong(song)))
    }
    private fun view(id: Int): View = player.view().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    // "m:ss" or "-m:ss" as seconds
    private fun seconds(id: Int) = text(id).trimStart('-').split(":").let { it[0].toInt() * 60 + it[1].toInt() }
    private fun click(id: Int) = view(id).performClick()
    private fun playing() = AudioEngine.currentPlayPosition().let { Thread.sleep(30); AudioEngine.currentPlayPosition() != it }
    private fun seek(seconds: Double) {
        val slider = view(R.id.songPositionSlider) as SeekBar
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, (seconds / AudioEngine.songLength() * 1000).toInt(), true)
    }
    // the play clock runs while the main thread handles what the player posts to it
    private fun run(seconds: Double) = repeat((seconds * 20).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
        shadowOf(tempo).onSeekBarChangeListener.onProgressChanged(tempo, 25, true)
        assertEquals(0.707, AudioEngine.currentTempo(), 0.001)
        assertEquals("71%", text(R.id.tempo_pct_button))
        assertEquals("E Major", text(R.id.key_signature_label))
        repeat(3) { click(R.id.up_arrow_image) }
        assertEquals("G Major", text(R.id.key_signature_label))
    }

    @Test
    fun markerJumpsBack() {
        show(180626)
        seek(3.0)
        click(R.id.edit_mark_image)
        seek(8.0)
        click(R.id.prev_marker_image)
        assertEquals(3.0, AudioEngine.currentPlayPosition(), 0.1)
    }

    @Test
    fun markedLoopRepeats() {
        show(180626)
        seek(1.0); click(R.id.edit_mark_image)
        seek(2.0); click(R.id.edit_mark_image)
        seek(1.5); click(R.id.edit_loop_image)
        click(R.id.play_image)
        run(2.0)
        assertTrue(AudioEngine.currentPlayPosition() in 1.0..2.5)
    }

    @Test
    fun vocalExerciseMovesUpAKeyAtItsEnd() {
        show(1000001)
        assertEquals("C Major", text(R.id.key_signature_label))
        seek(AudioEngine.songLength() - 0.3)
        click(R.id.play_image)
        run(1.0)
        assertEquals("C# Major", text(R.id.key_signature_label))
        assertTrue(playing())
    }
}
