/*
 * Handles a share upload result code: a nonzero code while errorShown is still false posts a
 * SharePlaylistErrorAction to the main thread, and zero does nothing.
 */
package com.lorrevio.lorrevio.playlists

import kotlin.jvm.internal.Ref

internal class SharePlaylistResultAction
        (private val errorShown: Ref.BooleanRef, private val controller:PlaylistsViewController)
    : (Int) -> Unit {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Internal and Private Methods
    override fun invoke(result: Int) {
        if (result != 0) {
            if (!errorShown.element) {
                controller.performOnMainThread(SharePlaylistErrorAction(controller, errorShown))
            }
        }
    }
}
