package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.player.PlayerViewController

///a player event is used to represent a player controlled change to the tempo or motion of the player
///we use player events to track those player changes so that
///- we can show them in edit tempo mode
///- we can replay them during loop or playToHere
abstract class PlayerEvent (val playerTimestamp: Double) {

    /**
     * Its value is the leading digit of the serialized form read by playerEventFromString.
     */
    abstract fun eventType(): PlayerEventType

    /**
     * Applies this event to the player again when a loop or playToHere is replayed.
     */
    abstract fun replayEvent(playerViewController: PlayerViewController)
}
