/*
 * Declares the Kotlin side of a native audio engine: every member is an external JNI function, so
 * each call goes straight to native code and the object keeps no Kotlin state. Any call throws
 * UnsatisfiedLinkError unless a native library providing these symbols has been loaded. The calls
 * cover asset setup, MIDI loading from an asset id or a ByteBuffer, play position by time or
 * percentage, tempo, per-track volume and transposition, note range, and melody note stepping.
 */
package com.lorrevio.lorrevio.utils

import android.content.res.AssetManager
import java.nio.ByteBuffer

object AudioEngine {
    external fun initAudio(assetManager: AssetManager): Int

    external fun loadMidiFile(assetManager: AssetManager, midiID: Int): Boolean

    external fun songLength(): Double
    external fun currentPlayPosition(): Double

    external fun setPlayPositionByPercentage(percentage: Double)

    external fun setNoteDecayTime(decayTime: Double)
    external fun getNoteDecayTime(): Double

    external fun setTrackVolume(trackNum: Int, volume: Double)
    external fun transposeVocal(transposeAmount: Int)
    external fun transposeRelative(transposeAmount: Int)

    external fun setTempo(tempo: Double)
    external fun currentTempo(): Double

    external fun getLowestNote(): Int
    external fun getHighestNote(): Int

    external fun getMelodyOctaveAmount(): Int
    external fun setMelodyOctaveAmount(octave: Int)

    external fun lastChordTimeInSeconds(): Double
    external fun playNextMelodyNote(transposeAmount: Int)
    external fun advanceToNextNoteEvent()
    external fun stopPlayingNextMelodyNote()

    external fun loadMidiData(midiData: ByteBuffer, midiID: Int)
    external fun unloadMidi()
    external fun setPlayPositionByTime(time: Double)


    external fun startMidi()
    external fun stopMidi()

    external fun checkMidi()

    external fun stopAllNotes(immediate: Boolean)
    external fun stopAllTrackNotes(trackNum: Int)

    external fun setTrackTransposition(trackNumber: Int, transpose: Int)
    external fun trackTransposition(trackNumber: Int): Int

    /** Name and value of the extra form field sent with choral stream requests. */
    external fun choralRequestKey(): String
    external fun choralRequestKeyData(): String
}
