/*
 * Builds the contact info screen. onCreateView inflates its layout, gives it a white background
 * and turns off click sounds, then makes the links in the contact text tappable. It hands the
 * finished view to the base class through setView. The inflater and text view are lateinit, so
 * reading them before onCreateView runs throws.
 */
package com.lorrevio.lorrevio.feature.info.contact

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

class InfoContactViewController(context: Context) :
    RelativeLayoutViewController(context) {
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var contactTextView: TextView

    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoContactViewController")
        layoutInflater = inflater
        // Passing a null parent means the root's XML layout_ attributes are not applied while
        // inflating.
        val mainViewController = inflater.inflate(R.layout.info_view_contact, null)
        mainViewController.isSoundEffectsEnabled = false
        mainViewController.setBackgroundColor(Color.WHITE)

        contactTextView = mainViewController.findViewById(R.id.info_sub_contact_text)
        // LinkMovementMethod makes taps on link spans in the text open those links instead of
        // doing nothing.
        contactTextView.movementMethod = LinkMovementMethod.getInstance()
        contactTextView.isSoundEffectsEnabled = false

        setOutlets(mainViewController)

        updateUI()

        setView(mainViewController)
    }

    private fun setOutlets(mainViewController: View) {}

    @SuppressLint("SetTextI18n")
    private fun updateUI() {}

    override fun onViewLaidOut() {}
}
