package com.lorrevio.lorrevio.layout

import android.view.View

/**
 * Converts pixel dimensions to dp by dividing by AppDisplay.density and truncating toward zero.
 */
fun View.dpHeight() = (height.toFloat() / AppDisplay.density).toInt()
fun View.dpWidth() = (width.toFloat() / AppDisplay.density).toInt()
fun View.dpX() = (x / AppDisplay.density).toInt()
fun View.dpY() = (y / AppDisplay.density).toInt()
