/*
 * A point in time on the track with an id. When built with a context, it also has a view, a
 * position and a size. Markers are stored as their times joined by colons, and parsing builds new
 * markers with fresh random ids.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.util.Log
import android.view.View
import java.util.UUID

class Marker(val time: Double, uuidString: String? = null) {
    /**
     * init overwrites this at once, using a random UUID when no id is given.
     */
    var uuid: String = uuidString ?: ""
    var xPos: Double = 0.0
    var yPos: Double = 0.0
    var widthVal: Int = 0
    var heightVal: Int = 0
    var active: Boolean = true
    lateinit var view: View

    init {
        uuid = uuidString ?: UUID.randomUUID().toString()
    }

    constructor(context: Context, time: Double, x: Double, y: Double, width: Int, height: Int, uuidString : String? = null) : this(time, uuidString) {
        // Only this constructor sets view, so markers from markersFromString have none.
        view = View(context)
        xPos = x
        yPos = y
        widthVal = width
        heightVal = height
    }

}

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
        // A bad number stops parsing; markers read before it are still returned.
        Log.d("Marker", "Error " + e + " in markers from string " + markersString)
    }
    return markers
}

fun compareMarkers(markers1: List<Marker>, markers2: List<Marker>, tolerance: Double): Boolean {
    if (markers1.size != markers2.size) return false
    markers1.forEachIndexed { index, marker1 ->
        if (Math.abs(marker1.time - markers2[index].time) > tolerance) return false
    }
    return true
}
