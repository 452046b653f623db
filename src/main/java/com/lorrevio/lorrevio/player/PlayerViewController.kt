/*
 * Couples the player_view controls to AudioEngine, which holds the loaded song, play clock, tempo
 * and track volumes; the controller keeps the settings a custom version saves and mirrors them in
 * the views. onCreateView must run first, as it creates binding and the listeners of its views;
 * setSong then loads the MIDI and applies the custom version's settings or the defaults. Play runs
 * an optional countdown, then startPlaying starts the monitor thread and a main-thread refresher,
 * both ending once isPlaying is false. Marker edits pass through markersChanged, which stores them
 * in a shown custom version and redraws them over the position slider.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.databinding.PlayerViewBinding
import com.lorrevio.lorrevio.layout.AppDisplay
import com.lorrevio.lorrevio.layout.DialogViewController
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.main.SavedStateObjectIDKey
import com.lorrevio.lorrevio.main.SavedStatePlayPostitionKey
import com.lorrevio.lorrevio.main.SavedStateSongIDKey
import com.lorrevio.lorrevio.utils.ATempoEvent
import com.lorrevio.lorrevio.utils.AudioEngine
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.FermataEvent
import com.lorrevio.lorrevio.utils.KeySignature
import com.lorrevio.lorrevio.utils.MultiPartTrackButton
import com.lorrevio.lorrevio.utils.PlayerEvent
import com.lorrevio.lorrevio.utils.PlaylistObject
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.TempoMovedEvent
import com.lorrevio.lorrevio.utils.sliderValueFromTempo
import com.lorrevio.lorrevio.utils.playlistObjectFromSong
import com.lorrevio.lorrevio.utils.playlistObjectListFromCustomVersionList
import com.lorrevio.lorrevio.utils.remote.Remote
import com.lorrevio.lorrevio.utils.tempoFromSliderValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.atomic.AtomicBoolean

// MIDI tracks of the song files: 1 the melody, 2 the accompaniment; choral parts from 1 on
private const val MelodyTrack = 1
// the synthesizer's click track, on the percussion channel
private const val ClickTrack = 9
// highest key of the piano (C8)
private const val HighestPianoNote = 108

/**
 * The player tab over player_view: plays the song set by setSong through AudioEngine, with its
 * tempo, key, melody, click track, countdown, markers and marked sections, and saves them as a
 * custom version. While playing, a monitor thread follows the play clock; work it needs on the
 * main thread runs as a Monitor*Action, which sets mainThreadDone when it has run.
 */
class PlayerViewController(context: Context) : RelativeLayoutViewController(context) {
    // the tempo the song starts at, which "a tempo" returns to
    var startTempo = 1.0
    /**
     * performOnMainThread clears this before posting an action and the monitor thread sleeps until
     * it is true again, so the flag serves one action at a time.
     */
    val mainThreadDone = AtomicBoolean(false)
    /**
     * Throws ClassCastException if the controller was created with any other context.
     */
    val mainActivity: MainActivity get() = context as MainActivity

    /**
     * Created in onCreateView; stopPlaying checks isInitialized, as it may be called before the
     * view exists.
     */
    private lateinit var binding: PlayerViewBinding
    /**
     * Main-thread handler for the refresher, the countdown ticks, the fermata restart and the
     * monitor thread's actions.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var song: Song? = null
    private var customVersion: CustomVersion? = null
    /**
     * Handed back to setSong when the options reload the song; nothing else here reads it.
     */
    private var objectList: MutableList<PlaylistObject> = mutableListOf()

    /**
     * Read by the monitor thread's loop and by the refresher; clearing it ends both.
     */
    @Volatile private var isPlaying = false
    /**
     * Half steps; the arrow buttons keep it within -11..11, but the monitor thread raises it past
     * that for a vocal exercise.
     */
    @Volatile private var transposition = 0
    private var melodyShown = false
    /**
     * Melody track volume, 0..1; 0.5 shows as 50 on the blend slider.
     */
    private var melodyBlend = 0.5
    /**
     * Octave shift of the melody: -1, 0 or 1 from the 8va buttons.
     */
    private var melodyTransposition = 0
    private var editControlsShown = false
    /**
     * Countdown length in seconds from the countdown dialog; 0 plays at once.
     */
    private var countdownValue = 0
    /**
     * Seconds still to show while a countdown runs.
     */
    private var countdownLeft = 0
    /**
     * Click track level in tenths: 4 plays it at 0.4 while the metronome button is checked.
     */
    private var metronomeVolume = 4
    /**
     * addMarker keeps these in time order, which the previous and next marker buttons and
     * markSection rely on.
     */
    private var markers = mutableListOf<Marker>()
    // replaced, not changed, as the monitor thread reads them
    @Volatile private var markedSections = listOf<MarkedSection>()
    /**
     * Recorded events in playerTimestamp order.
     */
    @Volatile private var playerEvents = listOf<PlayerEvent>()
    // set while settings are recorded for a new custom version
    private var createCustomVersionMode = false
    private var partButtons = listOf<MultiPartTrackButton>()
    /**
     * Wall-clock seconds at the moment the fermata was pressed.
     */
    private var fermataStart = 0.0
    /**
     * startPlaying replaces it on each start; an older thread then finds it is no longer
     * monitorThread and leaves its loop.
     */
    @Volatile private var monitorThread: Thread? = null
    // set when the play position is moved, so the monitor thread starts following from there
    @Volatile private var positionMoved = false

    /**
     * Redraws position and tempo every 100 ms and stops reposting itself once playing has ended.
     */
    private val refresher = object : Runnable {
        override fun run() {
            showPosition()
            if (isPlaying) handler.postDelayed(this, 100)
        }
    }

    /**
     * One tick per second: with countdownValue 3 it shows 3, 2 and 1, and on the fourth run, three
     * seconds after the tap, hides the overlay and starts playing.
     */
    private val countdown = object : Runnable {
        override fun run() {
            if (countdownLeft <= 0) {
                binding.countdownTimerLayout.visibility = View.GONE
                startPlaying()
                return
            }
            binding.countdownValueText.text = countdownLeft.toString()
            countdownLeft--
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater) {
        binding = PlayerViewBinding.inflate(inflater)
        setView(binding.root)

        // The play image toggles between playing, with its countdown, and stopping.
        binding.playImage.setOnClickListener { if (isPlaying) stopPlaying() else play() }
        // Tapping the countdown overlay cancels it without playing.
        binding.countdownTimerLayout.setOnClickListener {
            handler.removeCallbacks(countdown)
            binding.countdownTimerLayout.visibility = View.GONE
        }
        // Skips 5 seconds back or forward; setPlayPosition clamps to the song and replays recorded
        // events so the tempo fits the new place.
        binding.rewindImage.setOnClickListener { setPlayPosition(AudioEngine.currentPlayPosition() - 5, true) }
        binding.fastFormwardImage.setOnClickListener { setPlayPosition(AudioEngine.currentPlayPosition() + 5, true) }
        // The position slider works in thousandths of the song: progress 250 on a 200 s song moves
        // to 50 s.
        binding.songPositionSlider.max = 1000
        binding.songPositionSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser keeps showPosition's own slider updates from moving the play position
                // again.
                if (fromUser) setPlayPosition(progress / 1000.0 * AudioEngine.songLength(), true)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // tempoFromSliderValue and sliderValueFromTempo convert between this 0..100 range and the
        // tempo factor.
        binding.tempoSlider.max = 100
        binding.tempoSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) setTempo(tempoFromSliderValue(progress.toDouble()))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Only the tempo where a drag ends is recorded, as one event, not each step of the
            // drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                recordEvent(TempoMovedEvent(AudioEngine.currentPlayPosition(), AudioEngine.currentTempo()))
            }
        })
        // The percentage button resets to 100%; while stopped that also becomes startTempo.
        binding.tempoPctButton.setOnClickListener { setTempo(1.0) }
        binding.aTempoButton.setOnClickListener {
            // Returns to startTempo and records the return at the current position.
            moveToATempo()
            recordEvent(ATempoEvent(AudioEngine.currentPlayPosition()))
        }
        // Holding the fermata stops the play clock while playing; returning true consumes the
        // touch so the release arrives here too.
        binding.fermataImage.setOnTouchListener { _, event ->
            if (isPlaying && event.action == MotionEvent.ACTION_DOWN) {
                // Kept in seconds so the hold is a difference: pressed at 100.0 s and released at
                // 102.5 s records a 2.5 s fermata.
                fermataStart = System.currentTimeMillis() / 1000.0
                AudioEngine.stopMidi()
                binding.fermataGlowImage.visibility = View.VISIBLE
            } else if (binding.fermataGlowImage.visibility == View.VISIBLE &&
                (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                // The glow doubles as the held flag, so a release with no press accepted while
                // playing is ignored.
                binding.fermataGlowImage.visibility = View.INVISIBLE
                recordEvent(FermataEvent(AudioEngine.currentPlayPosition(), System.currentTimeMillis() / 1000.0 - fermataStart))
                // If playing stopped during the hold, the clock stays stopped.
                if (isPlaying) AudioEngine.startMidi()
            }
            true
        }

        // Transposition stays within eleven half steps either way.
        binding.upArrowImage.setOnClickListener { if (transposition < 11) setTransposition(transposition + 1) }
        binding.downArrowImage.setOnClickListener { if (transposition > -11) setTransposition(transposition - 1) }
        // A press sounds the next melody note at the current transposition; the release stops it,
        // advances to the next note event and redraws the position, so repeated taps step through
        // the melody.
        binding.melodyNoteImage.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                AudioEngine.playNextMelodyNote(transposition)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                AudioEngine.stopPlayingNextMelodyNote()
                AudioEngine.advanceToNextNoteEvent()
                showPosition()
            }
            true
        }

        binding.melodyBlendSlider.max = 100
        binding.melodyBlendSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Slider 0..100 maps to blend 0..1: 75 gives 0.75.
                if (fromUser) setMelodyBlend(progress / 100.0)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Melody an octave below, at pitch, or an octave above.
        binding.minus8vaButton.setOnClickListener { setMelodyTransposition(-1) }
        binding.zero8vaButton.setOnClickListener { setMelodyTransposition(0) }
        binding.plus8vaButton.setOnClickListener { setMelodyTransposition(1) }
        binding.melodyControlsImage.setOnClickListener { setMelodyShown(!melodyShown) }
        binding.editControlsImage.setOnClickListener { setEditControlsShown(!editControlsShown) }
        // The checked state is flipped here, and setMetronomeVolume then reads it to choose the
        // level or silence.
        binding.metronomeButton.setOnClickListener {
            binding.metronomeButton.isChecked = !binding.metronomeButton.isChecked
            setMetronomeVolume(metronomeVolume)
        }

        binding.optionsImage.setOnClickListener { showOptions() }
        binding.playerKeySignatureImage.setOnClickListener { showKeySignatureDialog() }
        binding.keySignatureLabel.setOnClickListener { showKeySignatureDialog() }
        binding.timerButton.setOnClickListener { showCountdownDialog() }

        // Marker at the current play position; addMarker drops one within 0.1 s of an existing
        // marker.
        binding.editMarkImage.setOnClickListener { addMarker(AudioEngine.currentPlayPosition()) }
        binding.editLoopImage.setOnClickListener { markSection(SectionTypeLoop) }
        binding.editCutImage.setOnClickListener { markSection(SectionTypeCut) }
        // Clears every marker and section; markersChanged stores the empty lists in a shown custom
        // version.
        binding.editClearAllButton.setOnClickListener {
            markers.clear()
            markedSections = listOf()
            markersChanged()
        }
        binding.prevMarkerImage.setOnClickListener {
            val position = AudioEngine.currentPlayPosition()
            // Goes to the last marker more than half a second back, so a tap just after passing a
            // marker reaches the one before it: with markers at 10 and 30 and the position at 30.3
            // it goes to 10; with none, to the start.
            markers.lastOrNull { it.time < position - 0.5 }?.let { setPlayPosition(it.time, true) } ?: setPlayPosition(0.0, true)
        }
        binding.nextMarkerImage.setOnClickListener {
            val position = AudioEngine.currentPlayPosition()
            // Goes to the first marker after the position; past the last one the tap does nothing.
            markers.firstOrNull { it.time > position }?.let { setPlayPosition(it.time, true) }
        }
    }

    override fun onViewLaidOut() {
        // Marker views are placed by the slider's width and position, known only after layout.
        layoutMarkers()
    }

    fun setSong(song: Song, customVersion: CustomVersion?, objectList: MutableList<PlaylistObject>) {
        // Playback of the previous song stops before the engine is reloaded.
        stopPlaying()
        this.song = song
        this.customVersion = customVersion
        this.objectList = objectList
        // Loading a song leaves recording mode; its unsaved events are replaced below.
        createCustomVersionMode = false
        if (song.midiData.isNotEmpty()) {
            // A song carrying its MIDI in midiData is decoded from Base64 with the MIME decoder,
            // which skips line breaks; any other loads from the app's assets by song id.
            val bytes = Base64.getMimeDecoder().decode(song.midiData)
            AudioEngine.loadMidiData(ByteBuffer.allocateDirect(bytes.size).put(bytes), song.id)
        } else {
            AudioEngine.loadMidiFile(context.assets, song.id)
        }

        binding.songTitle.text = song.title
        binding.composer.text = song.composer
        binding.greaterWork.text = song.greaterWork
        // No greater work, no line for it.
        binding.greaterWork.visibility = if (song.greaterWork.isEmpty()) View.GONE else View.VISIBLE
        showCustomVersionTitle()
        setupPartButtons()

        // Each setting comes from the custom version or, without one, its default: 100% tempo, no
        // transposition, melody hidden at half volume and at pitch, edit controls hidden.
        startTempo = customVersion?.startTempo ?: 1.0
        playerEvents = customVersion?.playerEvents ?: listOf()
        moveToTempo(startTempo)
        setTransposition(customVersion?.transposition ?: 0)
        setMelodyShown(customVersion?.melodyShown ?: false)
        setMelodyBlend(customVersion?.melodyBlend ?: 0.5)
        setMelodyTransposition(customVersion?.melodyTransposition ?: 0)
        setEditControlsShown(customVersion?.editControlsShown ?: false)
        // The metronome level is not part of a custom version and carries over between songs.
        setMetronomeVolume(metronomeVolume)
        setMarkers(customVersion?.markers ?: listOf(), customVersion?.markedSections ?: listOf())
        // No replay at 0 s, as the tempo was just set to startTempo.
        setPlayPosition(0.0, false)
    }

    private fun showCustomVersionTitle() {
        // Recording mode shows "New Custom Version" even over a loaded custom version's title; an
        // empty title hides the label.
        binding.customVersionTitle.text = when {
            createCustomVersionMode -> "New Custom Version"
            customVersion != null -> customVersion!!.title
            else -> ""
        }
        binding.customVersionTitle.visibility = if (binding.customVersionTitle.text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Choral songs get one button per part (the letters of the voicing, as "SATB"); a part whose
     * button is lit plays at full volume and the others softer, all at full volume when none is lit.
     */
    private fun setupPartButtons() {
        // The previous song's buttons are removed first.
        binding.multipartBackground.removeAllViews()
        // Only the first voicing is used: "SATB" gives four buttons on tracks 1 to 4; a song that
        // is not choral, or has no voicing, gets none and the row is hidden.
        val parts = if (Database.isChoral(song!!.id)) song!!.voiceTypes.firstOrNull() ?: "" else ""
        partButtons = parts.mapIndexed { index, part ->
            MultiPartTrackButton(context, null).apply {
                text = part.toString()
                trackIndex = index + 1
                isLocked = false
                setOnClickListener { toggleMuted(); setPartVolumes() }
                binding.multipartBackground.addView(this, GridLayout.LayoutParams())
            }
        }
        binding.multipartBackground.visibility = if (partButtons.isEmpty()) View.GONE else View.VISIBLE
        // Applies the volumes for the new set of buttons.
        setPartVolumes()
    }

    private fun setPartVolumes() {
        // With SATB and only A lit, A plays at 1.0 and S, T and B at 0.3; with none lit all four
        // play at 1.0.
        val anyLit = partButtons.any { !it.isMuted }
        partButtons.forEach { AudioEngine.setTrackVolume(it.trackIndex, if (!anyLit || !it.isMuted) 1.0 else 0.3) }
    }

    private fun play() {
        // Without a song the play button does nothing.
        if (song == null) return
        if (countdownValue > 0) {
            countdownLeft = countdownValue
            binding.countdownTimerLayout.visibility = View.VISIBLE
            binding.countdownTimerLayout.bringToFront()
            // The first tick runs now, so the full count shows at once.
            countdown.run()
        } else {
            startPlaying()
        }
    }

    private fun startPlaying() {
        // At the end of the song, playing starts over from 0, with events replayed.
        if (AudioEngine.currentPlayPosition() >= AudioEngine.songLength()) setPlayPosition(0.0, true)
        isPlaying = true
        AudioEngine.startMidi()
        binding.playImage.setImageResource(R.drawable.pause)
        // A daemon thread does not keep the process alive.
        monitorThread = Thread { monitor() }.apply { isDaemon = true }
        monitorThread!!.start()
        // Removing first leaves a single refresher chain even if one is still queued.
        handler.removeCallbacks(refresher)
        handler.post(refresher)
    }

    fun stopPlaying() {
        // A pending countdown is cancelled first, so it cannot start playing later.
        handler.removeCallbacks(countdown)
        // Before onCreateView there is nothing else to stop or redraw.
        if (!this::binding.isInitialized) return
        binding.countdownTimerLayout.visibility = View.GONE
        // Ends the monitor loop and the refresher at their next check.
        isPlaying = false
        AudioEngine.stopMidi()
        AudioEngine.stopAllNotes(true)
        binding.playImage.setImageResource(R.drawable.play)
        showPosition()
    }

    /**
     * Moves to time seconds; with replayEvents the tempo is set as the recorded events leave it
     * there.
     */
    fun setPlayPosition(time: Double, replayEvents: Boolean) {
        // Clamped to the song: -3 s goes to 0, a time past the end to the end.
        AudioEngine.setPlayPositionByTime(time.coerceIn(0.0, AudioEngine.songLength()))
        // Tells the monitor thread not to replay the events between its last position and this
        // one.
        positionMoved = true
        if (replayEvents && playerEvents.isNotEmpty()) {
            // From startTempo, each non-fermata event at or before time replays in recorded order:
            // with events at 20 s and 40 s, moving to 30 s replays only the first.
            moveToATempo()
            playerEvents.filter { it.playerTimestamp <= time && it !is FermataEvent }.forEach { it.replayEvent(this) }
        }
        showPosition()
    }

    /**
     * Runs on the monitor thread while playing: replays the recorded events, skips cut sections,
     * repeats loop sections, and at the end stops, or for a vocal exercise starts again a half step
     * higher until the piano's top is reached.
     */
    private fun monitor() {
        // Start of the first window of events.
        var lastPosition = AudioEngine.currentPlayPosition()
        positionMoved = false
        // Also ends once startPlaying has started a newer monitor thread.
        while (isPlaying && Thread.currentThread() == monitorThread) {
            // Polls the play clock every 20 ms.
            Thread.sleep(20)
            val position = AudioEngine.currentPlayPosition()
            // After a jump, events between the old and new positions are not replayed.
            if (positionMoved) {
                positionMoved = false
                lastPosition = position
            }
            // Each event replays once, in the poll whose window (lastPosition, position] holds it:
            // one at 10.00 s replays as the clock moves from 9.98 to 10.00, and not in the next
            // poll, whose window starts at 10.00.
            playerEvents.filter { it.playerTimestamp > lastPosition && it.playerTimestamp <= position }.forEach { it.replayEvent(this) }
            // A loop fires as the clock crosses its right marker and goes back to its start; a cut
            // fires while the clock is inside it and skips to its right marker. With a section
            // from 30 to 45 s, a loop jumps to 30 on passing 45, and a cut jumps from 31 to 45.
            val section = markedSections.firstOrNull {
                it.active && if (it.type == SectionTypeLoop) lastPosition < it.rightMarker.time && position >= it.rightMarker.time
                else position >= it.startTime && position < it.rightMarker.time
            }
            if (section != null) {
                val jumpTo = if (section.type == SectionTypeLoop) section.startTime else section.rightMarker.time
                AudioEngine.setPlayPositionByTime(jumpTo)
                lastPosition = jumpTo
                // The jump opens a new window; end-of-song handling waits for the next poll.
                continue
            }
            lastPosition = position
            // What follows runs only at the end of the song while still playing.
            if (position < AudioEngine.songLength() || !isPlaying) continue
            // A vocal exercise goes up a half step at each end while its highest note plus the
            // transposition is below 108: with highest note 100 and transposition 7 it goes to 8;
            // at the next end 100 + 8 is not below 108, so the else branch restores the
            // transposition.
            if (song?.isVocalExercise == true && AudioEngine.getHighestNote() + transposition < HighestPianoNote) {
                transposition++
                AudioEngine.transposeVocal(transposition)
                // Key display and position reset run on the main thread, each finished before the
                // next step.
                performOnMainThread(MonitorKeySignatureAction(this))
                performOnMainThread(MonitorResetPositionAction(this))
                if (isPlaying) AudioEngine.startMidi()
                // The next window starts at the beginning.
                lastPosition = 0.0
            } else {
                if (song?.isVocalExercise == true) {
                    // Back to the custom version's transposition, or 0 without one.
                    transposition = customVersion?.transposition ?: 0
                    AudioEngine.transposeVocal(transposition)
                    performOnMainThread(MonitorKeySignatureAction(this))
                    performOnMainThread(MonitorPianoLimitAction(this))
                } else {
                    // An ordinary song stops at its end.
                    performOnMainThread(MonitorStopPlayingAction(this))
                }
                performOnMainThread(MonitorResetPositionAction(this))
            }
        }
    }

    // posts the action to the main thread and waits until it has set mainThreadDone
    private fun performOnMainThread(action: () -> Unit) {
        // Must not run on the main thread, where the wait would block the looper that has to run
        // the action.
        mainThreadDone.set(false)
        handler.post(action)
        // Polls every 5 ms until the action has run.
        while (!mainThreadDone.get()) Thread.sleep(5)
    }

    private fun showPosition() {
        val length = AudioEngine.songLength()
        val position = AudioEngine.currentPlayPosition()
        // Thousandths of the song for the slider: 50 s of 200 s gives 250; with no song length, 0.
        binding.songPositionSlider.progress = if (length > 0) (position / length * 1000).toInt() else 0
        binding.songPositionCurrentTime.text = timeString(position)
        // Remaining time shows with a minus sign.
        binding.songPositionRemainingTime.text = "-" + timeString(length - position)
        showTempo()
        // Shows the play icon whenever nothing is playing.
        if (!isPlaying) binding.playImage.setImageResource(R.drawable.play)
    }

    private fun timeString(seconds: Double): String {
        // Rounded to whole seconds, negatives as 0: 125.6 s shows as 2:06.
        val total = Math.max(0, Math.round(seconds).toInt())
        return "%d:%02d".format(total / 60, total % 60)
    }

    fun moveToTempo(tempo: Double) {
        AudioEngine.setTempo(tempo)
        // Off the main thread only the engine's tempo changes; the display follows at the next
        // showPosition.
        if (Looper.myLooper() == Looper.getMainLooper()) showTempo()
    }

    // a tempo set while stopped is the one the song starts at
    private fun setTempo(tempo: Double) {
        moveToTempo(tempo)
        if (!isPlaying) startTempo = tempo
    }

    fun moveToATempo() {
        moveToTempo(startTempo)
    }

    private fun showTempo() {
        val tempo = AudioEngine.currentTempo()
        // Tempo 0.85 shows as "85%".
        binding.tempoSlider.progress = Math.round(sliderValueFromTempo(tempo)).toInt()
        binding.tempoPctButton.text = "${Math.round(tempo * 100)}%"
    }

    /**
     * Stops the play clock and starts it again after duration seconds, unless playing stopped
     * meanwhile.
     */
    fun holdFermata(duration: Double) {
        // Stops now and restarts after the hold, 2.5 s being 2500 ms; the restart is posted to the
        // main handler.
        AudioEngine.stopMidi()
        handler.postDelayed({ if (isPlaying) AudioEngine.startMidi() }, (duration * 1000).toLong())
    }

    // events are recorded only while playing in create custom version mode
    private fun recordEvent(event: PlayerEvent) {
        if (createCustomVersionMode && isPlaying) {
            // Sorted by playerTimestamp so the monitor's windows and setPlayPosition's replay see
            // events in time order.
            playerEvents = (playerEvents + event).sortedBy { it.playerTimestamp }
        }
    }

    private fun setTransposition(newTransposition: Int) {
        transposition = newTransposition
        AudioEngine.transposeVocal(transposition)
        setVocalExerciseKeySignatureDisplay()
    }

    /**
     * Shows the key the song plays in at the current transposition.
     */
    fun setVocalExerciseKeySignatureDisplay() {
        val song = song ?: return
        // the name repeats each octave; a vocal exercise goes up more than one
        val key = KeySignature.getKeySignatureString(song.recordedKey, song.majorMinor, transposition % 12) + " " + song.majorMinor
        // getIdentifier gives 0 when no drawable has that name.
        val imageID = context.resources.getIdentifier(KeySignature.imageNameForKeySignature(key), "drawable", context.packageName)
        binding.playerKeySignatureImage.setImageResource(imageID)
        binding.keySignatureLabel.text = KeySignature.keySignatureDisplay(key)
        // The label shows whenever the key has no image, and otherwise only if the setting asks
        // for it.
        binding.keySignatureLabel.visibility =
            if (imageID == 0 || Settings.getShowKeySignatureLabel(context)) View.VISIBLE else View.INVISIBLE
    }

    private fun setMelodyShown(shown: Boolean) {
        melodyShown = shown
        binding.melodyControlsImage.isChecked = shown
        binding.melodySliderBackground.visibility = if (shown) View.VISIBLE else View.GONE
        binding.octavesBackground.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun setMelodyBlend(blend: Double) {
        melodyBlend = blend
        // The slider shows the blend in hundredths; the melody track's volume is the blend itself.
        binding.melodyBlendSlider.progress = Math.round(blend * 100).toInt()
        AudioEngine.setTrackVolume(MelodyTrack, blend)
    }

    private fun setMelodyTransposition(octave: Int) {
        melodyTransposition = octave
        AudioEngine.setMelodyOctaveAmount(octave)
        // Exactly one of the three buttons shows as selected.
        binding.minus8vaButton.isOutlineSelected = octave < 0
        binding.zero8vaButton.isOutlineSelected = octave == 0
        binding.plus8vaButton.isOutlineSelected = octave > 0
    }

    private fun setEditControlsShown(shown: Boolean) {
        editControlsShown = shown
        binding.editControlsImage.isChecked = shown
        binding.editControlsBackground.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun setMetronomeVolume(volume: Int) {
        metronomeVolume = volume
        // Checked, level 4 gives 0.4; unchecked, the click track is silent whatever the level.
        AudioEngine.setTrackVolume(ClickTrack, if (binding.metronomeButton.isChecked) volume / 10.0 else 0.0)
    }

    private fun setCountdownValue(value: Int) {
        countdownValue = value
        // 5 shows as "5s" with the timer button checked; 0 clears both.
        binding.timerButton.isChecked = value > 0
        binding.playDelayText.text = if (value > 0) "${value}s" else ""
    }

    private fun addMarker(time: Double) {
        // Within 0.1 s of an existing marker counts as a duplicate: with one at 10.0, a tap at
        // 10.05 adds nothing.
        if (markers.any { Math.abs(it.time - time) < 0.1 }) return
        markers.add(Marker(context, time, 0.0, 0.0, 0, 0))
        markers.sortWith(MarkerTimeComparator())
        markersChanged()
    }

    /**
     * Marks the section between the markers around the play position; marking it again with the
     * same type removes the mark.
     */
    private fun markSection(type: Int) {
        val position = AudioEngine.currentPlayPosition()
        // Needs a marker at or before the position and one after it, else nothing happens: with
        // markers at 10, 30 and 50 and the position at 35, the section runs from 30 to 50.
        val left = markers.lastOrNull { it.time <= position } ?: return
        val right = markers.firstOrNull { it.time > position } ?: return
        // A section is found by its left marker; one of another type there is replaced by the new
        // one.
        val old = markedSections.firstOrNull { it.leftMarker == left }
        val sections = markedSections - listOfNotNull(old)
        // Sections stay in order of their start time.
        markedSections = if (old != null && old.type == type) sections else (sections + MarkedSection(context, type, left, right)).sortedBy { it.startTime }
        markersChanged()
    }

    /**
     * Takes markers and sections as stored (sections refer to markers by position) and makes the
     * ones drawn over the position slider.
     */
    private fun setMarkers(newMarkers: List<Marker>, newSections: List<MarkedSection>) {
        // New Marker objects for this screen, each keeping the stored marker's time and uuid.
        markers = newMarkers.map { Marker(context, it.time, 0.0, 0.0, 0, 0, it.uuid) }.toMutableList()
        markedSections = newSections.mapNotNull { section ->
            val index = newMarkers.indexOf(section.leftMarker)
            if (index >= 0 && index + 1 < markers.size) MarkedSection(context, section.type, markers[index], markers[index + 1]) else null
        }
        layoutMarkers()
    }

    // the markers of a custom version being played are saved with it
    private fun markersChanged() {
        // Local copy so the null check holds for the calls below.
        val customVersion = customVersion
        // While recording, markers go only into the new custom version when it is saved; on a
        // plain song they are not stored.
        if (customVersion != null && !createCustomVersionMode) {
            customVersion.markers = markers.toList()
            customVersion.markedSections = markedSections.toList()
            Database.updateCustomVersion(customVersion)
        }
        layoutMarkers()
    }

    private fun layoutMarkers() {
        val slider = binding.songPositionSlider
        val background = binding.songPositionBackground
        // Backwards, so a removal does not shift the views still to check; only views tagged
        // "marker" go.
        for (i in background.childCount - 1 downTo 0) {
            if (background.getChildAt(i).tag == "marker") background.removeViewAt(i)
        }
        val length = AudioEngine.songLength()
        // No song length, nothing to place.
        if (length <= 0) return
        // Width of the slider's track, without its padding.
        val width = slider.width - slider.paddingLeft - slider.paddingRight
        // Time to x: with a 200 s song and an 800 px track, 50 s sits 200 px past the track's left
        // edge.
        fun xOf(time: Double) = slider.x + slider.paddingLeft + (time / length * width).toFloat()
        markedSections.forEach {
            it.view.tag = "marker"
            // sizeView gets the span divided by the display density, while positionViewRaw takes
            // pixels; the 6-high strip sits along the slider's bottom edge.
            sizeView(it.view, ((it.rightMarker.time - it.startTime) / length * width / AppDisplay.density).toInt(), 6)
            background.addView(it.view)
            positionViewRaw(it.view, xOf(it.startTime), slider.y + slider.height - 6 * AppDisplay.density)
        }
        markers.forEach {
            it.view.tag = "marker"
            it.view.setBackgroundColor(Color.BLUE)
            // Markers are 2 wide and 32 high blue lines from the slider's top.
            sizeView(it.view, 2, 32)
            background.addView(it.view)
            positionViewRaw(it.view, xOf(it.time), slider.y)
        }
    }

    private fun showDialog(viewController: DialogViewController) {
        // The dialog's view is created before MainActivity shows it.
        viewController.createView(mainActivity.layoutInflater)
        mainActivity.showDialog(viewController)
    }

    private fun showKeySignatureDialog() {
        val song = song ?: return
        // The key chosen in the dialog comes back as a transposition.
        showDialog(KeySignatureViewController(mainActivity, song.recordedKey, song.majorMinor, transposition) { setTransposition(it) })
    }

    private fun showCountdownDialog() {
        showDialog(CountdownTimerViewController(mainActivity, countdownValue) { setCountdownValue(it) })
    }

    /**
     * The options sheet: recording a new custom version, a custom version's or the song's own
     * options.
     */
    private fun showOptions() {
        val song = song ?: return
        val dialog = BottomSheetDialog(mainActivity)
        // Recording mode, a custom version and a plain song each have their own layout.
        val layout = when {
            createCustomVersionMode -> R.layout.options_dialog_create_custom_version_mode
            customVersion != null -> R.layout.options_dialog_custom_version
            else -> R.layout.options_dialog
        }
        val content = mainActivity.layoutInflater.inflate(layout, null)
        fun item(id: Int, action: () -> Unit) {
            // Ids missing from the chosen layout are skipped, so each layout offers only its own
            // items; the sheet closes before the action runs.
            content.findViewById<View>(id)?.setOnClickListener { dialog.dismiss(); action() }
        }
        item(R.id.create_custom_version) {
            // Starts recording: from here, events are collected while playing.
            createCustomVersionMode = true
            playerEvents = listOf()
            showCustomVersionTitle()
        }
        item(R.id.save_custom_version) { saveCustomVersion() }
        // Cancelling a recording and resetting the song both reload it through setSong, dropping
        // changes not yet saved.
        item(R.id.cancel_create_custom_version) { setSong(song, customVersion, objectList) }
        item(R.id.share_custom_version) { shareCustomVersion() }
        item(R.id.add_to_playlist) { addToPlaylist() }
        item(R.id.set_countdown_timer) { showCountdownDialog() }
        item(R.id.set_click_track_volume) {
            showDialog(MetronomeVolumeViewController(mainActivity, metronomeVolume) { setMetronomeVolume(it) })
        }
        item(R.id.reset_song_settings) { setSong(song, customVersion, objectList) }
        item(R.id.cancel_options) {}
        // Sharing the song and the choral-shares note are hidden in every layout.
        for (id in listOf(R.id.share_song, R.id.share_song_divider, R.id.about_choral_shares, R.id.about_choral_shares_divider)) {
            content.findViewById<View>(id)?.visibility = View.GONE
        }
        dialog.setContentView(content)
        dialog.show()
    }

    private fun saveCustomVersion() {
        val song = song ?: return
        val input = EditText(context)
        val builder = AlertDialog.Builder(context)
        builder.setView(input)
        builder.setPositiveButton("OK") { _, _ ->
            val title = input.text.toString().trim()
            // A blank name closes the dialog without saving.
            if (title.isEmpty()) return@setPositiveButton
            // Names must be unique per song; a taken one only raises an alert.
            if (Database.customVersionExists(song.id, title)) {
                alert("Duplicate Custom Version Name", "Custom version $title already exists. Please choose another name")
                return@setPositiveButton
            }
            // The key is stored for the transposition within an octave, as the key display
            // computes it.
            val key = KeySignature.getKeySignatureString(song.recordedKey, song.majorMinor, transposition % 12)
            val newCustomVersion = CustomVersion(title, song.id, startTempo = startTempo, transposition = transposition,
                keySignature = key, melodyShown = melodyShown, melodyBlend = melodyBlend, melodyTransposition = melodyTransposition,
                playerEvents = playerEvents.toList(), editControlsShown = editControlsShown, markers = markers.toList(),
                markedSections = markedSections.toList())
            // The saved version becomes the current one, so later marker edits are stored in it.
            Database.addCustomVersion(newCustomVersion)
            mainActivity.customVersionAdded()
            createCustomVersionMode = false
            customVersion = newCustomVersion
            showCustomVersionTitle()
        }
        builder.setNegativeButton("Cancel", null)
        val dialog = builder.create()
        dialog.setTitle("Enter Custom Version Name")
        dialog.show()
    }

    private fun shareCustomVersion() {
        val customVersion = customVersion ?: return
        val purchase = mainActivity.getCurrentPurchase(true)
        // Sharing needs a current purchase; without one only an alert shows.
        if (purchase == null) {
            alert("Subscription Required", "You need to be a subscriber to share a custom version")
            return
        }
        // Stores the version remotely under its uuid; the callback is given the message text and a
        // link built from that uuid.
        Remote.storeCustomVersionOnRemote(mainActivity, purchase, customVersion.uuid, customVersion, true,
            ShareCustomVersionCallback("I'd like to share this custom version:\n\n",
                "https://playlist-links.example?type=custom_version&id=${customVersion.uuid}", this))
    }

    private fun addToPlaylist() {
        val song = song ?: return
        // Adds the shown custom version if there is one, else the song.
        val playlistObject = customVersion?.let { playlistObjectListFromCustomVersionList(listOf(it)).first() }
            ?: playlistObjectFromSong(song)
        showDialog(SelectPlaylistViewController(mainActivity, "") { playlistID, _ ->
            PlaylistDb.addObjectToPlaylist(playlistObject, playlistID)
            // The playlists screen is told its playlists changed.
            mainActivity.playlistsViewController.playlistsChanged()
        })
    }

    fun alert(alertTitle: String, message: String) = mainActivity.alert(alertTitle, message)

    override fun willBecomeFrontmost() {
        // Refreshes the key display, which reads the label setting each time.
        if (song != null) setVocalExerciseKeySignatureDisplay()
    }

    override fun didBecomeFrontmost() {
        // Redraws the markers for the slider's current size.
        layoutMarkers()
    }

    override fun saveState(savedInstanceState: Bundle) {
        // Nothing is saved without a song; the custom version id may be null.
        val song = song ?: return
        savedInstanceState.putInt(SavedStateSongIDKey, song.id)
        savedInstanceState.putString(SavedStateObjectIDKey, customVersion?.uuid)
        savedInstanceState.putDouble(SavedStatePlayPostitionKey, AudioEngine.currentPlayPosition())
    }

    /**
     * Only bundled songs come back; a streamed one would have to be streamed again.
     */
    override fun restoreSavedState(savedInstanceState: Bundle) {
        // -1 when no song id was saved; an id with no song ends the restore.
        val song = Database.findSongByID(savedInstanceState.getInt(SavedStateSongIDKey, -1)) ?: return
        if (!song.isVocalExercise && !song.isDemo) return
        val customVersion = savedInstanceState.getString(SavedStateObjectIDKey)?.let { Database.findCustomVersion(it) }
        setSong(song, customVersion, mutableListOf())
        // After setSong, so the saved place comes back with the tempo its recorded events give.
        setPlayPosition(savedInstanceState.getDouble(SavedStatePlayPostitionKey), true)
    }
}
