/*
 * Builds the usage page of the info screen. onCreateView inflates its layout, paints it white,
 * turns off click sounds, makes links in its text tappable and hands the view to the base
 * controller through setView.
 */
package com.lorrevio.lorrevio.feature.info.using

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController

import timber.log.Timber

class InfoUsingViewController(context: Context) : RelativeLayoutViewController(context) {

    private lateinit var usingTextView: TextView
    /**
     * Holds the inflater passed to onCreateView and stays null until that call.
     */
    private var layoutInflater: LayoutInflater? = null

    private fun setOutlets(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoUsingViewController")
        layoutInflater = inflater
        // The layout is inflated without a parent, so the inflater does not apply the root's
        // layout_* attributes.
        setView(inflater.inflate(R.layout.info_view_using, null).also {
            it.isSoundEffectsEnabled = false
            it.setBackgroundColor(Color.WHITE)
            // Because usingTextView is lateinit, it must be assigned here before anything reads
            // it.
            usingTextView = it.findViewById(R.id.info_sub_using_text)
            // Lets link spans in the text react to taps instead of staying plain text.
            usingTextView.movementMethod = LinkMovementMethod.getInstance()
            usingTextView.isSoundEffectsEnabled = false
            setOutlets(it)
            updateUI()
        })
    }

    override fun onViewLaidOut() {
    }

    private fun updateUI() {
    }

}
