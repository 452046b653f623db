/*
 * Stops playback and shows the piano limit alert on the main activity, then sets mainThreadDone to
 * true once both steps have run.
 */
package com.lorrevio.lorrevio.player

class MonitorPianoLimitAction(private val viewController: PlayerViewController) : () -> Unit {
    override fun invoke() {
        viewController.stopPlaying()
        viewController.mainActivity.alert("Piano limit reached", "The transposition reached the limits of the piano. The vocal exercise has been restored to it's original key")
        viewController.mainThreadDone.set(true)
    }
}
