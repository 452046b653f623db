package com.lorrevio.lorrevio.utils

class Playlist {
    var id: Int = 0
    /**
     * Placeholder name until a real one is set.
     */
    var name: String = "???"
    /**
     * Mutable, so callers may reorder, add or remove entries in place.
     */
    var objects: MutableList<PlaylistObject> = mutableListOf()
    var displayOrder: Int = 0
}
