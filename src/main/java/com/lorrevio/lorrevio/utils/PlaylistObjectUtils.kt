/*
 * Wraps songs and custom versions as playlist entries and unwraps them again. An entry's stored
 * id is the song id as digits or the custom version's uuid.
 */
package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.database.Database

/**
 * Returns null when the song or custom version is not in the databases.
 */
fun playlistObjectFromID(id: String): PlaylistObject? {
    val songID = id.toIntOrNull()
    val obj: Any? = if (songID != null) Database.findSongByID(songID) else Database.findCustomVersion(id)
    return obj?.let { PlaylistObject().apply { this.obj = it } }
}

fun playlistObjectFromSong(song: Song): PlaylistObject {
    return PlaylistObject().apply { obj = song }
}

fun playlistObjectListFromSongList(songs: List<Song>): MutableList<PlaylistObject> {
    return songs.map { playlistObjectFromSong(it) }.toMutableList()
}

@JvmName("playlistObjectListFromSongListExt")
fun List<Song>.playlistObjectListFromSongList(): MutableList<PlaylistObject> = playlistObjectListFromSongList(this)

fun playlistObjectListFromCustomVersionList(customVersions: List<CustomVersion>): MutableList<PlaylistObject> {
    return customVersions.map { PlaylistObject().apply { obj = it } }.toMutableList()
}

fun songFromPlaylistObject(playlistObject: PlaylistObject): Song? {
    return playlistObject.obj as? Song
}

fun customVersionFromPlaylistObject(playlistObject: PlaylistObject): CustomVersion? {
    return playlistObject.obj as? CustomVersion
}
