package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.player.PlayerViewController

/**
 * Protocol for supported user actions
 */
interface PlayerEventInterface {
    //This will return the buffer size
    fun serializeBufferSize() : Int

    //This should serialize the event to buffer
    fun serializedBuffer() : ByteArray

    //return the PlayerEventType of this event
    fun eventType() : PlayerEventType

    //will basically re-enact the event on the provided player
    fun replayEvent(playerViewController: PlayerViewController)
}
