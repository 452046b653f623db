/*
 * Records a tempo change at a timestamp, and replaying it moves the PlayerViewController to that
 * tempo.
 */
package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.player.PlayerViewController

public class TempoMovedEvent(timeStamp: Double, val tempo: Double) : PlayerEvent(timeStamp) {
    override fun eventType(): PlayerEventType {
        return PlayerEventType.TempoMovedPlayerEventType
    }

    override fun replayEvent(playerViewController: PlayerViewController) {
        playerViewController.moveToTempo(tempo)
    }
}
