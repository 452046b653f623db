/*
 * Opens the player when invoked, passing the song, whatever custom version the shared Ref holds at
 * that moment (possibly null), and a new mutable copy of the object list, so the caller's list
 * itself is never handed over.
 */
package com.lorrevio.lorrevio.playlists

import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.PlaylistObject
import com.lorrevio.lorrevio.utils.Song
import kotlin.jvm.internal.Ref

internal class PlaylistObjectClickAction
        (private val controller: PlaylistsViewController, private val song: Song, private val customVersion: Ref.ObjectRef<CustomVersion?>, private val objectList:List<PlaylistObject>)
    : () -> Unit {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Internal and Private Methods
    override fun invoke() {
        controller.mainActivity.showPlayer(song, customVersion.element, objectList.toMutableList())
    }
}
