/*
 * A saved set of player settings for one song, and its text code used for sharing. The code is
 * written like a choral share code: a leading "|", then version, song ID, title length, title,
 * uuid, start tempo, transposition, key signature, melody shown, melody blend, melody
 * transposition, player events, edit controls shown, markers and marked sections, each followed
 * by "|". Events, markers and sections keep the forms the custom_version table stores.
 */
package com.lorrevio.lorrevio.utils

import android.util.Log
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.player.MarkedSection
import com.lorrevio.lorrevio.player.Marker
import com.lorrevio.lorrevio.player.compareMarkedSections
import com.lorrevio.lorrevio.player.compareMarkers
import com.lorrevio.lorrevio.player.markedSectionsFromString
import com.lorrevio.lorrevio.player.markersFromString
import com.lorrevio.lorrevio.player.stringFromMarkedSections
import com.lorrevio.lorrevio.player.stringFromMarkers
import java.util.UUID

const val kCurVersionCustomVersion = 1

class CustomVersion(
    var title: String = "",
    var songID: Int = 0,
    var uuid: String = UUID.randomUUID().toString(),
    var startTempo: Double = 1.0,
    var transposition: Int = 0,
    var keySignature: String = "",
    var melodyShown: Boolean = false,
    var melodyBlend: Double = 0.0,
    var melodyTransposition: Int = 0,
    var playerEvents: List<PlayerEvent> = listOf(),
    var editControlsShown: Boolean = false,
    var markers: List<Marker> = listOf(),
    var markedSections: List<MarkedSection> = listOf()
)

/**
 * The custom versions of one song; the header shows the song's title.
 */
class CustomVersionSection(val songID: Int) {
    val title: String by lazy { Database.songTitleFromSongID(songID) }
    var customVersions: MutableList<CustomVersion> = mutableListOf()
    var closed = true
}

fun stringFromCustomVersion(customVersion: CustomVersion): String {
    return "|" + kCurVersionCustomVersion + "|" +
            customVersion.songID + "|" +
            customVersion.title.length + "|" +
            customVersion.title + "|" +
            customVersion.uuid + "|" +
            customVersion.startTempo + "|" +
            customVersion.transposition + "|" +
            customVersion.keySignature + "|" +
            customVersion.melodyShown.toInt() + "|" +
            customVersion.melodyBlend + "|" +
            customVersion.melodyTransposition + "|" +
            stringFromPlayerEvents(customVersion.playerEvents) + "|" +
            customVersion.editControlsShown.toInt() + "|" +
            stringFromMarkers(customVersion.markers) + "|" +
            stringFromMarkedSections(customVersion.markedSections, customVersion.markers) + "|"
}

/**
 * Returns null for a code of another version or with missing or unreadable fields.
 */
fun customVersionFromString(string: String): CustomVersion? {
    try {
        if (!string.startsWith("|")) return null
        // version, song ID, title length, then the title and the rest
        val head = string.substring(1).split("|", limit = 4)
        if (head.size != 4 || head[0].toIntOrNull() != kCurVersionCustomVersion) return null
        val titleLength = head[2].toInt()
        // The title is cut by its length, so it may hold "|".
        val fields = head[3].substring(titleLength).split("|")
        if (fields.size != 13) return null
        val markers = markersFromString(fields[10])
        return CustomVersion(head[3].substring(0, titleLength),
            head[1].toInt(),
            fields[1],
            fields[2].toDouble(),
            fields[3].toInt(),
            fields[4],
            fields[5] == "1",
            fields[6].toDouble(),
            fields[7].toInt(),
            playerEventsFromString(fields[8]),
            fields[9] == "1",
            markers,
            markedSectionsFromString(fields[11], markers))
    } catch (e: Exception) {
        Log.d("customVersionFromString", "error $e")
    }
    return null
}

/**
 * Tempo, blend, marker and section times may differ by tolerance; all else must match.
 */
fun compareCustomVersions(customVersion1: CustomVersion, customVersion2: CustomVersion?, tolerance: Double): Boolean {
    if (customVersion2 == null) return false
    if (customVersion1.title != customVersion2.title) return false
    if (customVersion1.songID != customVersion2.songID) return false
    if (customVersion1.uuid != customVersion2.uuid) return false
    if (Math.abs(customVersion1.startTempo - customVersion2.startTempo) > tolerance) return false
    if (customVersion1.transposition != customVersion2.transposition) return false
    if (customVersion1.keySignature != customVersion2.keySignature) return false
    if (customVersion1.melodyShown != customVersion2.melodyShown) return false
    if (Math.abs(customVersion1.melodyBlend - customVersion2.melodyBlend) > tolerance) return false
    if (customVersion1.melodyTransposition != customVersion2.melodyTransposition) return false
    if (customVersion1.editControlsShown != customVersion2.editControlsShown) return false
    return comparePlayerEvents(customVersion1.playerEvents, customVersion2.playerEvents, tolerance) &&
            compareMarkers(customVersion1.markers, customVersion2.markers, tolerance) &&
            compareMarkedSections(customVersion1.markedSections, customVersion2.markedSections, tolerance)
}
