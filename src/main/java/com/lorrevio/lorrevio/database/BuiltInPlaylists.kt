/*
 * Holds the song IDs shown in the built-in sample playlist, and the negative IDs that PlaylistDb
 * gives each of its built-in playlists.
 */
package com.lorrevio.lorrevio.database

val sampleSongIDs:List<Int> = listOf(
    180626,
    180762,
    180890,
    181023,
    181403,
    181916,
    182330,
    183048,
    185059,
    185318,
    2000002,
    2000057
)

const val sampleSongsPlaylistID:Int=-1
const val pickSixPlaylistID:Int=-2
const val customVersionsPlaylistID:Int=-3
const val allVocalExercisesPlaylistID:Int=-4
const val top50VocalExerciseslaylistID:Int=-5
const val choralSharePlaylistID:Int=-6
const val choralSharedByMePlaylistID:Int=-7
