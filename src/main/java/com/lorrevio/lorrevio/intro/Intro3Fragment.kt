/*
 * Shows intro page 3 on a white background; once laid out, its "<" and ">" buttons, with click
 * sound off, report taps to the intro's callbacks as onPrev or onNext for this page. A tap does
 * nothing while callbacks is null.
 */
package com.lorrevio.lorrevio.intro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.lorrevio.lorrevio.R

/**
 * Intro page 3, wired like Intro4Fragment.
 */
class Intro3Fragment : IntroFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.intro_3, container, false)
        view.setBackgroundColor(Color.WHITE)
        return view
    }

    override fun onViewLaidOut() {
        // view!! requires the fragment's view to exist when this runs.
        val prev = view!!.findViewById<Button>(R.id.prev_button)
        prev.isSoundEffectsEnabled = false
        prev.setOnClickListener { callbacks?.onPrev(this@Intro3Fragment) }
        prev.text = "<"

        val next = view!!.findViewById<Button>(R.id.next_button)
        next.isSoundEffectsEnabled = false
        next.setOnClickListener { callbacks?.onNext(this@Intro3Fragment) }
        next.text = ">"
    }
}
