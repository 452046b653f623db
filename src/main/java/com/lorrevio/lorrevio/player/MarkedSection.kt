/*
 * A stretch between two markers, typed as loop (0) or cut (1), that starts at the left marker's
 * time. Only the secondary constructor creates the view, colored green for loops and red
 * otherwise.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.graphics.Color
import android.view.View

class MarkedSection(val type: Int, val leftMarker: Marker, val rightMarker: Marker) {
    val startTime: Double = leftMarker.time
    var active: Boolean = true
    lateinit var view: View

    constructor(context: Context, markerTtype: Int, lMarker: Marker, rMarker: Marker) : this(markerTtype, lMarker, rMarker) {
        view = View(context)
        if (type == 0) {
            view.setBackgroundColor(Color.GREEN)
        } else {
            view.setBackgroundColor(Color.RED)
        }
    }

}
