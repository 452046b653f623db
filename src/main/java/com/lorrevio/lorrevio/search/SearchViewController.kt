package com.lorrevio.lorrevio.search

// Keys

const val SavedStateSearchTermKey = "SavedStateSearchTerm"
/**
 * Keys for saving the search term and sort order across state restores.
 */
const val SavedStateSortOrderKey = "SavedStateSortOrder"
