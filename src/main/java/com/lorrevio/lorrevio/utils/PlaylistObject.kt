/*
 * Wraps a playlist entry that may be a Song or a CustomVersion; objectID gives a Song's id as
 * text, a CustomVersion's uuid, and an empty string for anything else.
 */
package com.lorrevio.lorrevio.utils

import android.util.Log

class PlaylistObject {
    var obj: Any = Any()

    val isSong: Boolean get() {
        return  obj is Song
    }

    val isCustomVersion: Boolean get() {
        return  obj is CustomVersion
    }

    fun objectID(): String {
        try {

            if (isSong) {
                val song = obj as Song
                return song.id.toString()
            } else if (isCustomVersion) {
                val version = obj as CustomVersion
                return version.uuid
            }
        } catch (e: Exception) {
            Log.d("objectID", "$e in get object id")
        }
        return ""
    }
}
