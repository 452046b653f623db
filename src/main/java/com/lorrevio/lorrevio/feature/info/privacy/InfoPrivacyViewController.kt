/*
 * Builds the privacy info screen. onCreateView inflates its layout, gives it a white background
 * and no click sounds, then makes the links in the privacy text tappable. The finished view goes
 * to the base class through setView. The lateinit inflater and text view hold values only after
 * onCreateView has run.
 */
package com.lorrevio.lorrevio.feature.info.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import timber.log.Timber

class InfoPrivacyViewController(context: Context) :
        RelativeLayoutViewController(context) {
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var privacyTextView: TextView

    override fun onCreateView(inflater: LayoutInflater) {
        // Logs the screen name at debug level under the CurrentScreen tag each time this view is
        // created.
        Timber.tag("CurrentScreen").d("InfoPrivacyViewController")
        layoutInflater = inflater
        val mainViewController = inflater.inflate(R.layout.info_view_privacy, null)
        mainViewController.isSoundEffectsEnabled = false
        mainViewController.setBackgroundColor(Color.WHITE)

        privacyTextView = mainViewController.findViewById(R.id.info_sub_privacy_text)
        // Without LinkMovementMethod, link spans in this text would show but would not respond to
        // taps.
        privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        // This turns off the click sound for taps on links as well as on the root.
        privacyTextView.isSoundEffectsEnabled = false

        setOutlets(mainViewController)

        updateUI()

        setView(mainViewController)
    }

    private fun setOutlets(mainViewController: View) {}

    @SuppressLint("SetTextI18n")
    private fun updateUI() {}

    override fun onViewLaidOut() {}
}
