/*
 * Search sort orders, each paired with a fixed integer value.
 */
package com.lorrevio.lorrevio.database

enum class SearchSortType(val value : Int)
{
    GreaterWork(0),
    Composer(1),
    Title(2),
    New(3)
}
