package com.lorrevio.lorrevio.player

import android.content.Context
import android.view.View
import java.util.UUID

class Marker(val time: Double, uuidString: String? = null) {
    /**
     * Always replaced in init by the given string or a random UUID.
     */
    var uuid: String = uuidString ?: ""
    var xPos: Double = 0.0
    var yPos: Double = 0.0
    var widthVal: Int = 0
    var heightVal: Int = 0
    var active: Boolean = true
    /**
     * Only the context constructor sets view, so reading it on a time-only marker throws.
     */
    lateinit var view: View

    init {
        uuid = uuidString ?: UUID.randomUUID().toString()
    }

    constructor(context: Context, time: Double, x: Double, y: Double, width: Int, height: Int, uuidString : String? = null) : this(time, uuidString) {
        view = View(context)
        xPos = x
        yPos = y
        widthVal = width
        heightVal = height
    }

}
