/*
 * Shows the custom version share error alert through the controller, then sets the shared
 * errorShown flag so callers checking it skip later alerts.
 */
package com.lorrevio.lorrevio.playlists

import kotlin.jvm.internal.Ref

internal class SharePlaylistErrorAction(private val controller: PlaylistsViewController, private val errorShown: Ref.BooleanRef)
    : () -> Unit {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Internal and Private Methods
    override fun invoke() {
        controller.alert("Custom Version Share Error", "Could not create custom version for sharing. Please check your network connection")
        errorShown.element = true
    }
}
