/*
 * Defines the keys used to save the search term and sort order in saved state.
 */
package com.lorrevio.lorrevio.feature.search

const val SavedStateSearchTermKey = "SavedStateSearchTerm"
const val SavedStateSortOrderKey = "SavedStateSortOrder"
