/*
 * Opens the player when invoked, passing the song, the custom version the holder has at that
 * moment rather than when this action was built, and the given mutable list as the playlist.
 */
package com.lorrevio.lorrevio.playlists

import com.lorrevio.lorrevio.utils.PlaylistObject
import com.lorrevio.lorrevio.utils.Song

internal class CustomVersionClickAction(private val controller: PlaylistsViewController, private val song: Song, private val holder:PlaylistsViewController.CustomVersionItemHolder, private val objectList:MutableList<PlaylistObject>)
    : () -> Unit
{
    //////////////////////////////////////////////////////////////////////////////////////////////
    // Internal and Private Methods
    override fun invoke() {
        controller.mainActivity.showPlayer(song, holder.customVersion, objectList)
    }
}
