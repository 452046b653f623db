/*
 * Builds the final intro page on a white screen and also sets the hosting activity's status bar to
 * white to match. Once the view is laid out, it wires the previous and continue buttons to the
 * shared callbacks. It then spaces three text blocks below the title, using the title's and the
 * continue button's positions. Last, it shows or hides a subscription-options button based on the
 * activity's subscription state and whether product details are ready.
 */
package com.lorrevio.lorrevio.intro

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.dpHeight
import com.lorrevio.lorrevio.layout.dpX
import com.lorrevio.lorrevio.layout.dpY
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Intro5Fragment : Hilt_Intro5Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.intro_5, container, false)

        view.setBackgroundColor(Color.WHITE)

        introActivity.window.statusBarColor = Color.WHITE // Intro background is white

        return view
    }

    override fun onViewLaidOut() {
        view!!.findViewById<Button>(R.id.prev_button).apply {
            isSoundEffectsEnabled = false
            this.setOnClickListener {
                callbacks?.onPrev(this@Intro5Fragment)
            }
            text = "<"
        }

        // Layout views
        val introTitle = view!!.findViewById<TextView>(R.id.title_text)

        val titleTop = introTitle.dpY()
        val titleHeight = introTitle.dpHeight()

        val tutorialButton = view!!.findViewById<Button>(R.id.continue_button).apply {
            isSoundEffectsEnabled = false
            this.setOnClickListener {
                callbacks?.onContinue(this@Intro5Fragment)
            }
        }

        // This holds the continue button's top position (dpY), not its height, and the column ends
        // there.
        val buttonHeight = tutorialButton.dpY()

        val columnHeight = buttonHeight - titleTop - titleHeight - 50

        val bottomMargin = 300
        // A 300 reserve at the bottom is removed before spacing; for example, title top 40, title
        // height 60 and button at 700 give a column of 550 and a box of 250.
        val boxHeight = columnHeight - bottomMargin
        val spaces = 4

        // Integer division gives 250 / 4 = 62, so the first text starts at 40 + 60 + 62 = 162.
        val spaceSize = boxHeight / spaces
        var pos = titleTop + titleHeight + spaceSize

        val introUnlimitedText = view!!.findViewById<TextView>(R.id.intro_unlimited_text)
        positionView(introUnlimitedText, introUnlimitedText.dpX(), pos)
        introUnlimitedText.gravity = Gravity.CENTER_VERTICAL

        // The second text then starts at 162 + 62 + 100 = 324.
        pos += spaceSize + 100 // A little further down

        val introFreeText = view!!.findViewById<TextView>(R.id.intro_free_text)
        positionView(introFreeText, introFreeText.dpX(), pos)
        introFreeText.gravity = Gravity.CENTER_VERTICAL


        // The third text sits directly under the second, with no extra space.
        pos += introFreeText.dpHeight()


        val intro450Text = view!!.findViewById<TextView>(R.id.intro_450_text)
        positionView(intro450Text, intro450Text.dpX(), pos)
        intro450Text.gravity = Gravity.CENTER_VERTICAL

        val viewSubscriptionOptionsButton = view!!.findViewById<Button>(R.id.view_subscripton_options_button)

        viewSubscriptionOptionsButton.apply {
            // Subscribers (state 1) get no options button, and the continue button is relabelled.
            // Otherwise the options button stays only when product details are ready, keeping its
            // layout visibility and opening the subscribe screen on click.
            if ((introActivity.subscriptionDetails.state == 1)) { // Already subscribed
                visibility = View.GONE
                tutorialButton.text = "Start using Lorrevio"
            } else if (introActivity.skuDetailsReady.get()) {
                setOnClickListener {
                    introActivity.showSubscribeFragment()
                }
            } else {
                visibility = View.GONE
            }
        }
    }

}
