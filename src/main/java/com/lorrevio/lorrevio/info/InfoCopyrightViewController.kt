package com.lorrevio.lorrevio.info

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity

class InfoCopyrightViewController(context: Context) : RelativeLayoutViewController(context) {

    private lateinit var layoutInflater: LayoutInflater

    /**
     * Throws ClassCastException during construction unless the context is a MainActivity.
     */
    private val mainActivity = context as MainActivity

    override fun onCreateView(inflater: LayoutInflater) {
        layoutInflater = inflater

        val rootView = inflater.inflate(R.layout.info_view_copyright, null)
        rootView.isSoundEffectsEnabled = false
        rootView.setBackgroundColor(Color.WHITE)

        setOutlets(rootView)
        updateUI()

        // Assigned last, after the hooks, so the root is complete when the base class receives it.
        view = rootView
    }

    private fun setOutlets(rootView: View) {

    }

    private fun updateUI() {

    }

    override fun onViewLaidOut() {

    }
}
