/*
 * Stops playback on the controller, then sets mainThreadDone to true.
 */
package com.lorrevio.lorrevio.player

class MonitorStopPlayingAction(private val viewController: PlayerViewController) : () -> Unit {
    override fun invoke() {
        viewController.stopPlaying()
        viewController.mainThreadDone.set(true)
    }
}
