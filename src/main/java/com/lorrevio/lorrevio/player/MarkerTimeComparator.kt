/*
 * Orders any Marker subtype by ascending time, for sorting marker lists.
 */
package com.lorrevio.lorrevio.player

class MarkerTimeComparator<T : Marker> : Comparator<T> {
    override fun compare(marker1: T, marker2: T): Int {
        return compareValues(marker1.time, marker2.time)
    }
}
