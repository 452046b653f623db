/*
 * Builds the fourth intro page: a white screen with previous and next arrow buttons and a column
 * of three text blocks around an arrows image. onCreateView only inflates the layout and colours
 * it. All positioning waits for onViewLaidOut, because the column runs from the title's bottom
 * edge to the next button's top, and both of those positions must be known first. Button clicks go
 * to the shared callbacks along with this fragment, so the host decides which page to show.
 */
package com.lorrevio.lorrevio.intro

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.AppDisplay
import com.lorrevio.lorrevio.layout.dpHeight
import com.lorrevio.lorrevio.layout.dpX
import com.lorrevio.lorrevio.layout.dpY

/**
 * Shows arrows and text
 */

class Intro4Fragment : IntroFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.intro_4, container, false)

        view.setBackgroundColor(Color.WHITE)

        val introTitle = view.findViewById<TextView>(R.id.title_text)

        val titleHeight = calculateTextHeight(
                activity!!, "Over 950 Vocal Exercises and Warm-ups", 24,
                AppDisplay.width, Typeface.DEFAULT_BOLD, 20)
        val titleHeightLaidOut = getHeight(introTitle, AppDisplay.width)
        return view
    }

    override fun onViewLaidOut() {
        val home = view!!.findViewById<Button>(R.id.prev_button)
        home.isSoundEffectsEnabled = false
        // When callbacks is null, the click does nothing.
        home.setOnClickListener { callbacks?.onPrev(this@Intro4Fragment) }

        val tutorial = view!!.findViewById<Button>(R.id.next_button)
        tutorial.isSoundEffectsEnabled = false
        tutorial.setOnClickListener { callbacks?.onNext(this@Intro4Fragment) }

        home.text = "<"
        tutorial.text = ">"

        val arrowsImageView = view!!.findViewById<ImageView>(R.id.arrows_image)

        val introTitle = view!!.findViewById<TextView>(R.id.title_text)

        val columnTop = introTitle.dpY() + introTitle.dpHeight()
        val columnBottom = tutorial.dpY()
        // The 50 leaves a gap above the buttons; for example, a title bottom at 100 and a next
        // button at 650 give a column height of 500.
        val columnHeight = columnBottom - columnTop - 50
        val numberOfTexts = 3 + 2
        val arrowHeight = 200

        // A fixed 200 is set aside for the arrows, and the rest is split into five integer-divided
        // steps: (500 - 200) / 5 = 60, so the first text starts at 100 + 60 = 160.
        val columnIncrement = (columnHeight - arrowHeight) / numberOfTexts
        val textItemTop1 = columnTop + columnIncrement

        val height1 = calculateTextHeight(
                activity!!, "This text needs to be sized", 24,
                AppDisplay.width, Typeface.SANS_SERIF, 0)

        val introVocalText = view!!.findViewById<TextView>(R.id.intro_vocal_text)
        positionView(introVocalText, introVocalText.dpX(), textItemTop1)
        introVocalText.gravity = Gravity.CENTER_VERTICAL


        // The arrows go one step plus 50 below the first text's top: 160 + 60 + 50 = 270.
        val arrowsItemTop = textItemTop1 + columnIncrement + 50
        positionView(arrowsImageView, arrowsImageView.dpX(), arrowsItemTop)


        // This uses the image's measured height rather than the 200 set aside, and subtracts 10 so
        // the second text starts just above the image's bottom edge.
        val textItemTop2 = arrowsItemTop + arrowsImageView.dpHeight() - 10
        val introControlText = view!!.findViewById<TextView>(R.id.intro_control_text)
        positionView(introControlText, introControlText.dpX(), textItemTop2)
        introControlText.gravity = Gravity.CENTER_VERTICAL


        val textItemTop3 = textItemTop2 + columnIncrement + 50
        val introUseText = view!!.findViewById<TextView>(R.id.intro_use_text)
        positionView(introUseText, introUseText.dpX(), textItemTop3)
        introUseText.gravity = Gravity.CENTER_VERTICAL
    }

}
