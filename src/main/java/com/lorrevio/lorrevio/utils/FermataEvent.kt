package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.player.PlayerViewController

/**
 * Player event recorded at a timestamp; replaying it holds the player there for duration seconds.
 */
class FermataEvent(playerTimestamp: Double, val duration: Double) : PlayerEvent(playerTimestamp) {
    override fun eventType(): PlayerEventType {
        return PlayerEventType.FermataPlayerEventType
    }

    override fun replayEvent(playerViewController: PlayerViewController) {
        playerViewController.holdFermata(duration)
    }
}
