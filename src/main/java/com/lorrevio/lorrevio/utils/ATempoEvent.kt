/*
 * A player event that, when replayed, calls moveToATempo on the given controller; eventType
 * reports ATempoPlayerEventType.
 */
package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.player.PlayerViewController

class ATempoEvent
        (playerTimestamp:Double)
    : PlayerEvent(playerTimestamp) {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Public Methods
    override fun eventType(): PlayerEventType { return PlayerEventType.ATempoPlayerEventType }

    override fun replayEvent(playerViewController: PlayerViewController) = playerViewController.moveToATempo()
}
