package com.lorrevio.lorrevio.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.utils.AudioEngine

/**
 * The player tab. This part holds only what the replayed player events call; the screen over
 * player_view comes with the player tab.
 */
class PlayerViewController(context: Context) : RelativeLayoutViewController(context) {
    // the tempo the song starts at, which "a tempo" returns to
    var startTempo = 1.0

    fun moveToTempo(tempo: Double) {
        AudioEngine.setTempo(tempo)
    }

    fun moveToATempo() {
        moveToTempo(startTempo)
    }

    /**
     * Stops the play clock and starts it again after duration seconds.
     */
    fun holdFermata(duration: Double) {
        AudioEngine.stopMidi()
        Handler(Looper.getMainLooper()).postDelayed({ AudioEngine.startMidi() }, (duration * 1000).toLong())
    }
}
