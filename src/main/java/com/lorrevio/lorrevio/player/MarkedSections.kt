/*
 * Converts marked sections to and from a string. Each section is written as a type letter plus the
 * index of its left marker, joined with colons, for example "L2:C5". Parsing needs the same marker
 * list and pairs marker n with marker n+1 as a section's ends. compareMarkedSections checks two
 * lists in order, within a time tolerance.
 */
@file:JvmName("MarkedSectionKt")

package com.lorrevio.lorrevio.player

import android.util.Log

const val SectionTypeLoop = 0
const val SectionTypeCut = 1

fun findStartMarkerForMarkedSection( section: MarkedSection, markers: List<Marker>): Int {
    var tag = 0
    markers.forEach {
        // Marker does not override equals, so this matches the same object, not a marker with an
        // equal time.
        if (section.leftMarker == it) {
// found match
            return tag
        }
        tag++
    }
    return -1 // not found
}

fun stringFromMarkedSections( sections: List<MarkedSection>, markers: List<Marker>): String {
    var sectionsStr = ""
    sections.forEach {
        // A section whose left marker is not in the list is written with index -1.
        val tag = findStartMarkerForMarkedSection( it, markers)
        if (it.type == 1) {
// Cut section
            if (sectionsStr.isEmpty()) {
                sectionsStr += "C$tag"
            } else {
                sectionsStr += ":C$tag"
            }
        } else if (it.type == 0) {
// Loop section
            if (sectionsStr.isEmpty()) {
                sectionsStr += "L$tag"
            } else {
                sectionsStr += ":L$tag"
            }
        }
    }
    return sectionsStr
}

fun markedSectionsFromString( sectionsString: String, markers: List<Marker>): List<MarkedSection> {
    val markedSectionsArr = mutableListOf<MarkedSection>()
    // A string shorter than two characters cannot hold both a letter and an index, so the result
    // is empty.
    if (sectionsString.length < 2) {
        return markedSectionsArr
    }

    try {
        sectionsString.split(":").forEach {
            if (it.isNotEmpty()) {
                val sectionTypeString = it[0].toString()
                if (it.length > 1) {
                    val startMarkerTagString = it.substring(1)
                    val startMarkerTag = startMarkerTagString.toInt()
                    // The upper bound leaves room for the right marker at tag + 1. With 4 markers,
                    // tags 0 to 2 are accepted and anything else is logged and skipped.
                    if (startMarkerTag >= 0 && startMarkerTag < markers.size - 1) {
                        val lMarker = markers[startMarkerTag]
                        val rMarker = markers[startMarkerTag + 1]
                        // Any letter other than C, including L, gives a loop.
                        markedSectionsArr.add(MarkedSection(if (sectionTypeString == "C") 1 else 0, lMarker, rMarker))
                    } else {
                        Log.d("MarkedSection", "Bad section string")
                    }
                }
            }
        }
    } catch (exception: Exception) {
        // A non-numeric index ends parsing here; sections parsed before it are kept.
        Log.d("MarkedSection", "error in markedSectionsFromString " + exception + " " + sectionsString)
    }
    return markedSectionsArr
}

fun compareMarkedSections(sections1: List<MarkedSection>, sections2: List<MarkedSection>, tolerance: Double): Boolean {
// returns true if sections1 EQUALS sections2
    if (sections1.size != sections2.size) {
        return false
    }

    sections1.forEachIndexed { index1, s1 ->
        val s2 = sections2[index1]
        if (s1.type != s2.type) {
            return false
        }
        if (Math.abs(s1.leftMarker.time - s2.leftMarker.time) > tolerance) {
            return false
        }
        if (Math.abs(s1.rightMarker.time - s2.rightMarker.time) > tolerance) {
            return false
        }
    }
    return true
}
