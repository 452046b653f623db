/*
 * Holds one shareable choral setup: the song, mix blend, soloed parts, markers, sections, tempo
 * and transposition, identified by a random UUID unless one is supplied.
 */
package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.player.MarkedSection
import com.lorrevio.lorrevio.player.Marker
import com.lorrevio.lorrevio.player.compareMarkedSections
import com.lorrevio.lorrevio.player.compareMarkers
import com.lorrevio.lorrevio.player.findStartMarkerForMarkedSection
import com.lorrevio.lorrevio.player.markedSectionsFromString
import com.lorrevio.lorrevio.player.markersFromString
import java.util.Locale
import java.util.UUID

data class ChoralShare (
    var title: String,
    var songID: Int,
    var displayOrder: Int,
    var blend: Float,
    var soloLabels: String,
    var editControlsShown: Boolean,
    var markers: List<Marker>,
    var markedSections: List<MarkedSection>,
    var tempo: Double,
    var transposition: Int,
    var uuid: String = UUID.randomUUID().toString()
)
{
    /**
     * Declared outside the constructor, so it is excluded from equals, hashCode, copy and
     * toString.
     */
    var soloLabelButtons: List<MultiPartTrackButton> = emptyList()

    fun soloTrackString(soloLabels: List<MultiPartTrackButton>): String {
        return stringFromMultiPartTrackButtons(soloLabels)
    }
}

/*
 * Turns a ChoralShare into a pipe-delimited text code, parses such codes back, and compares two
 * shares field by field. stringFromChoralShare writes a leading "|" and then version, song ID,
 * display order, title length, title, blend, solo labels, edit-controls flag, markers, marked
 * sections, tempo and transposition, each followed by "|". choralShareFromString reads the version
 * digit right after the first "|" and passes version 1 codes to choralShareFromString_v1. That
 * function walks the fixed head with an index and then splits the tail on "|". Marked sections are
 * written as marker indexes, so markers must be parsed before the sections that refer to them.
 */
/**
 * Written as the second character of every code; the reader dispatches only on that single digit.
 */
const val kCurVersionChoralShare = 1
/**
 * Matches the eight characters the v1 parser takes for solo labels, and button strings are padded
 * with "0" up to this width.
 */
const val kMaxNumberParts = 8

fun stringFromChoralShare(share : ChoralShare) : String {

    // Length in UTF-16 chars, the same unit substring uses when the parser cuts the title back
    // out, which is what lets a title hold "|" characters.
    val length = share.title.length

    // Markers
    var markersStr = ""
    // Each marker becomes its time with six decimals, joined by ":"; times 1.0 and 2.5 give
    // "1.000000:2.500000", and an empty list leaves the field empty.
    for (marker in share.markers) {
        if (markersStr.length == 0) {
            markersStr += String.format(Locale.US, "%.6f", marker.time)
        }
        else {
            markersStr += String.format(Locale.US, ":%.6f",marker.time)
        }
    }

    // Marked Sections
    var sectionsStr = ""
    var markerIndex = 0
    for (markedSection in share.markedSections) {
        // A section is stored as the index findStartMarkerForMarkedSection returns into
        // share.markers, not as a time, so on reading it is rebuilt against the parsed marker
        // list.
        markerIndex = findStartMarkerForMarkedSection(markedSection, share.markers)
        // A cue at index 2 is written "C2" and a loop at index 0 "L0"; sections of any other type
        // are left out of the string.
        if (markedSection.type == 1) { // cue
            if (sectionsStr.length == 0) {
                sectionsStr += "C$markerIndex"
            }
            else {
                sectionsStr += ":C$markerIndex"
            }
        }
        else if (markedSection.type == 0) { // loop
            if (sectionsStr.length == 0) {
                sectionsStr += "L$markerIndex"
            }
            else {
                sectionsStr += ":L$markerIndex"
            }
        }
    }

    // Tempo is stored in slider units; the reader converts it back with tempoFromSliderValue.
    val tempoStr = sliderValueFromTempo(share.tempo)

    // Every field is followed by "|", so the code ends with one; a code begins like
    // "|1|42|3|5|Hello|0.5|10000000|1|". The reader depends on that trailing "|" when it splits
    // the tail into seven parts.
    val combined =
        "|" +
        "$kCurVersionChoralShare" + "|" +                                   // Version
        "${ share.songID }" + "|" +                                         // SongID
        "${ share.displayOrder }" + "|" +                                   // Display Order
        "$length" + "|" +                                                   // Title Length
        "${ share.title }" + "|" +                                          // Title
        "${ share.blend }" + "|" +                                          // Blend
        "${ share.soloLabels }" + "|" +                                     // solo labels
        "${ share.editControlsShown.toInt() }" + "|" +                       // editControls
        markersStr + "|" +                                                  // Markers
        sectionsStr + "|" +                                                 // Marked Sections
        tempoStr + "|" +                                                    // Tempo
        "${ share.transposition }" + "|"                                    // transposition

    return combined
}

/**
 * Returns null on any structural error. Most unreadable numbers fall back to defaults instead:
 * song ID and display order -1, blend 0, edit controls 0, transposition 0. A non-numeric tempo
 * rejects the whole code. The given uuid is kept, otherwise a random one is made.
 */
fun choralShareFromString_v1(string: String, uuid : String? = null): ChoralShare? {

    // 1 - Verify the code starts with a "|"

    if (string.isEmpty()) {
        return null
    }
    var currentIndex = string.indices.first
    if (!string[currentIndex].toString().equals("|")) {
        return null
    }

    // 2 - Version

    currentIndex++
    if (currentIndex >= string.length || string[currentIndex].toString().toIntOrNull() ?: 0 != 1) {
        return null
    }

    // Scans to the end of the version field, so any characters after the leading 1 are skipped,
    // not checked.
    currentIndex++

    while (currentIndex < string.length && !string[currentIndex].toString().equals("|")) {
        currentIndex++
    }
    if (currentIndex >= string.length || !(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 3 - Song ID

    currentIndex++
    var i = currentIndex
    while (i < string.length && !(string[i].toString().equals("|"))) {
        i++
    }
    if (i >= string.length) {
        return null
    }
    // Song ID, display order and title length are each read by scanning to the next "|"; a missing
    // separator returns null.
    var songIDStr = string.substring(currentIndex, i)
    val songID = songIDStr.toIntOrNull() ?: -1
    currentIndex = i

    if (!(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 4 - Display Order

    currentIndex++
    i = currentIndex
    while (i < string.length && !(string[i].toString().equals("|"))) {
        i++
    }
    if (i >= string.length) {
        return null
    }
    val displayOrderStr = string.substring(currentIndex, i)
    val displayOrder = displayOrderStr.toIntOrNull() ?: -1
    currentIndex = i

    if (!(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 5 - Title Length

    currentIndex++
    i = currentIndex
    while (i < string.length && !(string[i].toString().equals("|"))) {
        i++
    }
    if (i >= string.length) {
        return null
    }
    var titleLengthStr = string.substring(currentIndex, i)
    val titleLength = titleLengthStr.toIntOrNull() ?: -1
    currentIndex = i

    if (!(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 6 - Title

    currentIndex++
    if (titleLength < 0 || titleLength > string.length - currentIndex) {
        return null
    }
    // The title is cut by its declared length, already checked to fit in the remaining text, so a
    // title "a|b" with length 3 comes out whole.
    val titleStr = string.substring(currentIndex, currentIndex + titleLength)
    // skip past the title itself so a "|" inside it is not taken as the separator
    i = currentIndex + titleLength
    while (i < string.length && !(string[i].toString().equals("|"))) {
        i++
    }
    if (i >= string.length) {
        return null
    }
    currentIndex = i

    if (!(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 7 - Blend

    currentIndex++
    i = currentIndex
    while (i < string.length && !(string[i].toString().equals("|"))) {
        i++
    }
    if (i >= string.length) {
        return null
    }
    val blendStr = string.substring(currentIndex, i)
    // A blend that is not a number becomes 0.
    val blend = blendStr.toFloatOrNull() ?: 0.0F
    currentIndex = i

    if (!(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 8 - Solo Labels

    currentIndex++

    if (currentIndex < 9) {
        return null
    }
    if (currentIndex + 8 >= string.length) {
        return null
    }
    // Solo labels are exactly eight characters, one per part, and the character after them must be
    // "|"; the length check above guarantees that index exists.
    val soloLabels = string.substring(currentIndex, currentIndex + 8)
    currentIndex += 8

    if (!(string[currentIndex].toString().equals("|"))) {
        return null
    }

    // 9 - Remaining fields, split from the leading "|"

    val editControlsShownStr : String = string.substring(currentIndex)
    // The tail starts at the "|" after the labels and ends with the trailing "|", so its five
    // fields split into seven parts with empty ones at both ends. "|1|1.0|L0|1.0|0|" gives ["",
    // "1", "1.0", "L0", "1.0", "0", ""].
    val components = editControlsShownStr.split("|")

    var index = 0
    if (components.size != 7) {
        return null
    }

    // Steps past the empty part before the first field.
    index++

    // 10 - Edit Controls Shown


    val editControlsShownStr2 = components[index]
    index++
    val editControlsShown = editControlsShownStr2.toIntOrNull() ?: 0

    // 11 - Markers

    val markersStr = components[index]

    val markers = markersFromString(markersStr).toMutableList()
    index++

    // 12 - Marked Sections

    val markedSectionsStr = components[index]

    // Uses the markers just parsed, since sections refer to them by index.
    val markedSections = markedSectionsFromString(markedSectionsStr, markers).toMutableList()
    index++

    // 13 - Tempo

    val tempoStr = components[index]
    // Unlike the other numeric fields, a tempo that is not a number rejects the whole code.
    val tempo = tempoFromSliderValue(tempoStr.toDoubleOrNull() ?: return null)
    index++

    // 14 - Transpose

    val transpositionStr = components[index]
    val transposition = transpositionStr.toIntOrNull() ?: 0
    index++

    // Complete

    val editControlsShownBool = Database.toBoolean(editControlsShown)

    val uuid = uuid ?: UUID.randomUUID().toString()

    return ChoralShare(
        title = titleStr,
        songID = songID,
        displayOrder = displayOrder,
        blend = blend,
        soloLabels = soloLabels,
        editControlsShown = editControlsShownBool,
        markers = markers,
        markedSections = markedSections,
        tempo = tempo,
        transposition = transposition,
        uuid = uuid
    )
}

// Entry point for parsing a string version
fun choralShareFromString(string: String, uuid : String? = null) : ChoralShare? {

    // Make sure we start with the "|" "1" sequence
    if (string.length < 2) {
        return null
    }
    var currentIndex = string.indices.first
    if (!string[currentIndex].toString().equals("|")) {
        return null
    }

    // Get the version of our parser we need to use
    val version = string[currentIndex + 1].toString().toIntOrNull() ?: 0
    // Only the single character after the first "|" is read as the version. A non-digit gives 0,
    // and like any version other than 1 that returns null.
    if (version == 1) {
        return choralShareFromString_v1(string, uuid)
    }

    // Unknown version
    return null
}

/**
 * Title, uuid, song ID and display order must match exactly, and solo labels must be identical
 * strings. Blend may differ by at most tolerance, and the same tolerance, widened to Double, is
 * passed to the marker and section comparisons.
 */
fun compareChoralShares(share1 : ChoralShare, share2 : ChoralShare, tolerance : Float): Boolean {

    if (share1.title != share2.title) return false
    if (share1.uuid != share2.uuid) return false
    if (share1.songID != share2.songID) return false
    if (share1.displayOrder != share2.displayOrder) return false

    if (Math.abs(share1.blend - share2.blend) > tolerance) {
        return false
    }

    if (!compareMultiParkTrackButtons(share1.soloLabels, share2.soloLabels)) {
        return false
    }
    if (!compareMarkers(share1.markers, share2.markers, tolerance.toDouble())) {
        return false
    }
    if (!compareMarkedSections(share1.markedSections, share2.markedSections, tolerance.toDouble())) {
        return false
    }

    return true
}
