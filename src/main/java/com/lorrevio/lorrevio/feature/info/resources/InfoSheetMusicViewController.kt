/*
 * Builds the sheet-music resources info screen. onCreateView inflates its layout, makes it white
 * with click sounds off, and lets the links in its text view be tapped. The view then goes to the
 * base class through setView. Until onCreateView runs, the lateinit fields are unset, and reading
 * them throws.
 */
package com.lorrevio.lorrevio.feature.info.resources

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

class InfoSheetMusicViewController(context: Context) :
        RelativeLayoutViewController(context) {
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var sheetMusicTextView: TextView

    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoSheetMusicViewController")
        layoutInflater = inflater
        // A null parent leaves the root's XML layout_ attributes unapplied at inflate time.
        val mainViewController = inflater.inflate(R.layout.info_view_sheet_music, null)
        mainViewController.isSoundEffectsEnabled = false
        mainViewController.setBackgroundColor(Color.WHITE)

        sheetMusicTextView = mainViewController.findViewById(R.id.info_sheet_music_text)
        // LinkMovementMethod routes taps on link spans to those links, so they open when touched.
        sheetMusicTextView.movementMethod = LinkMovementMethod.getInstance()
        sheetMusicTextView.isSoundEffectsEnabled = false

        setOutlets(mainViewController)

        updateUI()

        setView(mainViewController)
    }

    private fun setOutlets(mainViewController: View) {}

    @SuppressLint("SetTextI18n")
    private fun updateUI() {}

    override fun onViewLaidOut() {}
}
