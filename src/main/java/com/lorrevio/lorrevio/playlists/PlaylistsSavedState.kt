/*
 * Defines the Bundle keys for the playlists screen's saved state and the integer codes that say
 * which playlist view is showing.
 */
package com.lorrevio.lorrevio.playlists

// Constants

const val SavedStateCurrentPlaylistViewKey = "SavedStateCurrentPlaylistView"
const val SavedStateCurrentPlaylistIDKey = "SavedStateCurrentPlaylistID"

const val PlaylistListView = 0
const val PlaylistSampleSongsView = 1
const val PlaylistTopVocalExercisesView = 2
const val PlaylistAllVocalExercisesView = 3
const val PlaylistUserPlaylistView = 4
const val PlaylistCustomVersionView = 5
