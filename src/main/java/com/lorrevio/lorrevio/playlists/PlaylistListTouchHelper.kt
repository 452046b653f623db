/*
 * An ItemTouchHelper that also carries the list of playlists being reordered; the controller sets
 * it right after attaching the helper in updateUI.
 */
package com.lorrevio.lorrevio.playlists

import androidx.recyclerview.widget.ItemTouchHelper
import com.lorrevio.lorrevio.utils.Playlist

class PlaylistListTouchHelper
        (val itemTouchHelperCallback: ItemTouchHelper.Callback)
    : ItemTouchHelper(itemTouchHelperCallback) {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Public Properties
    var playlists: List<Playlist>? = null
}
