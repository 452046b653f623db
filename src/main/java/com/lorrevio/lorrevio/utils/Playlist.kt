package com.lorrevio.lorrevio.utils

class Playlist {
    var id: Int = 0
    /**
     * Placeholder name until a real one is set.
     */
    var name: String = "???"
    /**
     * Declared as a read-only List, so callers replace the whole list rather than changing it in
     * place.
     */
    var objects: List<PlaylistObject> = mutableListOf()
    var displayOrder: Int = 0
}
