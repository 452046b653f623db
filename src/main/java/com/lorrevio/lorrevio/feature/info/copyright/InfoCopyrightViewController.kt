package com.lorrevio.lorrevio.feature.info.copyright

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import timber.log.Timber

class InfoCopyrightViewController(context: Context) :
    RelativeLayoutViewController(context) {
    private lateinit var layoutInflater: LayoutInflater

    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoCopyrightViewController")
        layoutInflater = inflater
        val mainViewController = inflater.inflate(R.layout.info_view_copyright, null)
        mainViewController.isSoundEffectsEnabled = false
        mainViewController.setBackgroundColor(Color.WHITE)

        setOutlets(mainViewController)

        updateUI()

        // setView runs last, so the view handed over already has its background and sound setting.
        setView(mainViewController)
    }

    private fun setOutlets(mainViewController: View) {}

    @SuppressLint("SetTextI18n")
    private fun updateUI() {}

    override fun onViewLaidOut() {}
}
