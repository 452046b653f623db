/*
 * Shows intro page 1 on a white background; once laid out, its single ">" button, with click sound
 * off, reports taps to the intro's callbacks as onNext for this page, and nothing happens while
 * callbacks is null.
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
 * Intro page 1, wired like Intro4Fragment (the first page has only "next").
 */
class Intro1Fragment : IntroFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.intro_1, container, false)
        view.setBackgroundColor(Color.WHITE)
        return view
    }

    override fun onViewLaidOut() {
        // view!! requires the fragment's view to exist when this runs.
        val next = view!!.findViewById<Button>(R.id.next_button)
        next.isSoundEffectsEnabled = false
        next.setOnClickListener { callbacks?.onNext(this@Intro1Fragment) }
        next.text = ">"
    }
}
