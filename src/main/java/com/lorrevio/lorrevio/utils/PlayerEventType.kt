/*
 * Each value is written as the single leading digit of a serialized event.
 */
package com.lorrevio.lorrevio.utils

enum class PlayerEventType(val value: Int) {
    TempoMovedPlayerEventType(0),
    ATempoPlayerEventType(1),
    FermataPlayerEventType(2)
}
