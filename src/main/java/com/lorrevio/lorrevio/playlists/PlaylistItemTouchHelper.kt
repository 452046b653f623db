/*
 * An ItemTouchHelper that also carries the playlist whose items are being dragged; the controller
 * sets it each time it attaches this helper to a playlist's item list.
 */
package com.lorrevio.lorrevio.playlists

import androidx.recyclerview.widget.ItemTouchHelper
import com.lorrevio.lorrevio.utils.Playlist

class PlaylistItemTouchHelper
        (val itemTouchHelperCallback: ItemTouchHelper.Callback)
    : ItemTouchHelper(itemTouchHelperCallback) {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Public Properties
    var playlist: Playlist? = null
}
