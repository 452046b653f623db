package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.database.Database

/**
 * One library title, filled from a songs row (or from a vocal exercise); the list fields hold the
 * items of the database's vertical-tab separated columns.
 */
class Song {
    var id: Int = 0
    var title: String = ""
    var greaterWork: String = ""
    var composer: String = ""
    var genres: List<String> = listOf()
    var languages: List<String> = listOf()
    var voiceTypes: List<String> = listOf()
    var recordedKey: String = ""
    var majorMinor: String = ""
    var timeSignature: String = ""
    var midiDateYear: Int = 0
    var midiDateMonth: Int = 0
    var midiDateDay: Int = 0
    var displayOrder: Int = 0
    var songCycle: Int = 0
    var titleSorted: String = ""
    var greaterWorkSorted: String = ""
    var vocalExerciseType: VocalExerciseType = VocalExerciseType.VocalExerciseTypeNone
    var choralShare: ChoralShare? = null
    // streamed MIDI file, as sent by the server
    var midiData: String = ""

    val isVocalExercise: Boolean get() = Database.isVocalExerciseID(id)
    val isDemo: Boolean get() = Database.isSampleSongID(id)
    val isSharedChoralSong: Boolean get() = choralShare != null
}

/**
 * Search results under one header; sections start open.
 */
class SongSection(var title: String) {
    var songs: List<Song> = listOf()
    var closed = false
}
