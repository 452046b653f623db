package com.lorrevio.lorrevio.main

/**
 * Bundle keys for saved instance state; renaming one drops values saved under the old name.
 */
const val SavedStateCurrentTabKey = "SavedStateCurrentTab"
const val SavedStateObjectIDKey = "SavedStateObjectID"
const val SavedStateSongIDKey = "SavedStateSongID"
const val SavedStateCurrentSongIndexKey = "SavedStateCurrentSongIndex"
const val SavedStateCurrentSongListKey = "SavedStateCurrentSongList"
const val SavedStatePlayPostitionKey = "SavedStatePlayPostition"

/**
 * Tab indexes; they are positional, so their order must match the tab layout.
 */
const val PlayerTab = 0
const val PlaylistTab = 1
const val SearchTab = 2
const val InfoTab = 3
