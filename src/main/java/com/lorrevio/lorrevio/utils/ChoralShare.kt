/*
 * Holds one shareable choral setup: the song, mix blend, soloed parts, markers, sections, tempo
 * and transposition, identified by a random UUID unless one is supplied.
 */
package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.player.MarkedSection
import com.lorrevio.lorrevio.player.Marker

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
