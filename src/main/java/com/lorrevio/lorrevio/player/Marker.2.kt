package com.lorrevio.lorrevio.player

import android.util.Log

class Marker {
    var time: Double = 0.0
    constructor(time_: Double) {
        time = time_
    }

}

/**
 * Joins each marker's time with ":" and no separator before the first, so [1.5, 3.0] becomes
 * "1.5:3.0"; an empty list gives "".
 */
fun stringFromMarkers(markers: List<Marker>): String {
    var result = ""
    markers.forEach {
        if (result.isEmpty()) {
            result += it.time
        } else {
            result += ":" + it.time
        }
    }
    return result
}

/**
 * Empty pieces are skipped, so "" gives an empty list; a piece that fails to parse stops the loop,
 * keeping only the markers parsed before it.
 */
fun markersFromString(markersString: String): List<Marker> {
    var markers = arrayListOf<Marker>()
    val pieces = markersString.split(":")
    try {
        pieces.forEach {
            if (it.isNotEmpty()) {
                val time = java.lang.Double.parseDouble(it)
                markers.add(Marker(time))
            }
        }
    } catch (e: Exception) {
        Log.d("Marker", "Error " + e + " in markers from string " + markersString)
    }
    return markers
}

/**
 * Pairs markers by index, so both lists must already be in the same order; a difference exactly
 * equal to tolerance still counts as equal.
 */
fun compareMarkers(markers1: List<Marker>, markers2: List<Marker>, tolerance: Double): Boolean {
    if (markers1.size != markers2.size) return false
    markers1.forEachIndexed { index, marker1 ->
        if (Math.abs(marker1.time - markers2[index].time) > tolerance) return false
    }
    return true
}
