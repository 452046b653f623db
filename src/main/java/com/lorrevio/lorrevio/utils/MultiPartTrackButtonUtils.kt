/*
 * Encodes a row of part buttons as a share's solo-label string and compares two such strings.
 * @file:JvmName makes Java callers see these functions on a class named MultiPartTrackButtonKt.
 */
@file:JvmName("MultiPartTrackButtonKt")

package com.lorrevio.lorrevio.utils

import android.content.Context

/**
 * Writes "1" for each unmuted button and "0" for each muted one, then pads with "0" to
 * kMaxNumberParts. Unmuted, muted, unmuted gives "10100000". With more than eight buttons the
 * range 1..negative is empty, so nothing is padded.
 */
fun stringFromMultiPartTrackButtons(buttons : List<MultiPartTrackButton>) : String {

    var retValue = ""
    for (button in buttons) {
        if (button.isMuted) {
            retValue += "0"
        }
        else {
            retValue += "1"
        }
    }

    val missingGroupTokens = kMaxNumberParts - buttons.size
    for (i in 1..missingGroupTokens) {
        retValue += "0"
    }

    return retValue
}

fun multiPartTrackButtonsFromString(string : String, context: Context) : List<MultiPartTrackButton>? {

    if (string.length != kMaxNumberParts) {
        return null
    }

    val buttons = ArrayList<MultiPartTrackButton>()
    for (i in string.indices) {
        val button = MultiPartTrackButton(context, null)
        val char = string[i].toString()
        button.isMuted = char == "0"
        button.trackIndex = i
        buttons.add(button)
    }

    return buttons
}

/**
 * Plain string equality, so "10100000" and "10100001" differ.
 */
fun compareMultiParkTrackButtons(buttons1 : String, buttons2 : String) : Boolean {
    return buttons1 == buttons2
}
