package com.lorrevio.lorrevio.layout

import android.app.Activity
import android.view.View

/**
 * Converts pixel dimensions to dp by dividing by AppDisplay.density and truncating toward zero.
 */
fun View.dpHeight() = (height.toFloat() / AppDisplay.density).toInt()
fun View.dpWidth() = (width.toFloat() / AppDisplay.density).toInt()
fun View.dpX() = (x / AppDisplay.density).toInt()
fun View.dpY() = (y / AppDisplay.density).toInt()

/**
 * Display figures of the running activity, read by the dp helpers and the view controllers.
 * setParameters must run before they are used.
 */
object AppDisplay {
    var density: Float = 1.0f
    // in px
    var width: Int = 0

    fun setParameters(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        density = metrics.density
        width = metrics.widthPixels
    }
}
