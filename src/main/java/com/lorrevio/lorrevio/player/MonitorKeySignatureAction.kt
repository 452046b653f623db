/*
 * Refreshes the controller's vocal exercise key signature display, then sets mainThreadDone to
 * true.
 */
package com.lorrevio.lorrevio.player

class MonitorKeySignatureAction(private val viewController: PlayerViewController) : () -> Unit {
    override fun invoke() {
        viewController.setVocalExerciseKeySignatureDisplay()
        viewController.mainThreadDone.set(true)
    }
}
