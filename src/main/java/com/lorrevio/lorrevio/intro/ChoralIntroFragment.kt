/*
 * Inflates a white intro page for the choral step and, once the page is laid out, wires its
 * previous and next buttons so that clicks are passed to the host's callbacks with this fragment
 * as the argument. onViewLaidOut looks the buttons up in the view that onCreateView inflated.
 */
package com.lorrevio.lorrevio.intro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.graphics.toArgb
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.theme.primary500
import timber.log.Timber

class ChoralIntroFragment : IntroFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.tag("CurrentScreen").d("ChoralIntroFragment")
        return inflater
            .inflate(R.layout.choral_intro_layout, container, false)
            .apply { setBackgroundColor(Color.WHITE) }
    }

    override fun onViewLaidOut() {
        // The cast throws if the view or the button is missing, so this must only run after
        // onCreateView has produced the layout.
        val prevButton = view?.findViewById<Button>(R.id.prev_button) as Button
        prevButton.isSoundEffectsEnabled = false
        prevButton.setOnClickListener {
            // If no callbacks are set, the click does nothing.
            callbacks?.onPrev(this@ChoralIntroFragment)
        }
        val nextButton = view?.findViewById<Button>(R.id.next_button) as Button
        nextButton.isSoundEffectsEnabled = false
        nextButton.setOnClickListener {
            callbacks?.onNext(this@ChoralIntroFragment)
        }
        // These labels and colours are set in code, so they replace whatever the layout gives the
        // buttons.
        prevButton.text = "<"
        nextButton.text = ">"
        nextButton.setBackgroundColor(primary500.toArgb())
        prevButton.setBackgroundColor(primary500.toArgb())
    }

}
