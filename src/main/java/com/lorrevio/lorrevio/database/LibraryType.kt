/*
 * Two library kinds: a solo library and a choral library.
 */
package com.lorrevio.lorrevio.database

enum class LibraryType {
    SoloLibrary,
    ChoralLibrary
}
