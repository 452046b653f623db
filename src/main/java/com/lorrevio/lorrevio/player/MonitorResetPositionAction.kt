/*
 * Moves the play position back to 0.0, passing false, then sets mainThreadDone to true.
 */
package com.lorrevio.lorrevio.player

class MonitorResetPositionAction(private val viewController: PlayerViewController) : () -> Unit {
    override fun invoke() {
        viewController.setPlayPosition(0.0, false)
        viewController.mainThreadDone.set(true)
    }
}
