/*
 * Handles the result code of saving a custom version for sharing. A result of 0 opens the system
 * share chooser with shareStartText followed by shareURLText as plain text. Any other code shows a
 * network error alert through the controller.
 */
package com.lorrevio.lorrevio.player

import android.content.Intent

class ShareCustomVersionCallback(private val shareStartText: String, private val shareURLText: String, private val viewController: PlayerViewController) :
    (Int) -> Unit {
        override fun invoke(result: Int) {
        if (result == 0) {
            val subject = shareStartText + shareURLText
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, subject)
            sendIntent.type = "text/plain"
            // A null title lets the chooser use its default heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            viewController.mainActivity.startActivity(shareIntent)
        } else {
            viewController.alert("Remote Error",
                "Could not save custom version for sharing. Check your network connection and try again")
        }
    }
}
