/*
 * Base class for the intro pages. On attach it casts the host context to IntroActivity and keeps
 * it both as the concrete activity and as Callbacks, so attaching to any other activity throws
 * ClassCastException. It also provides two helpers that measure text height at a fixed width.
 */
package com.lorrevio.lorrevio.intro

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View.MeasureSpec
import android.widget.TextView

import com.lorrevio.lorrevio.layout.AppDisplay
import com.lorrevio.lorrevio.layout.RelativeFragment

open class IntroFragment : RelativeFragment() {
    /**
     * Position in IntroActivity.fragments; the activity sets it, and it defaults to 0.
     */
    var index = 0
    protected lateinit var introActivity: IntroActivity
    /**
     * Cleared on detach so the page cannot call into an activity it has left; introActivity is not
     * cleared.
     */
    protected var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        introActivity = context as IntroActivity
        callbacks = context
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * Measures a throwaway TextView at an exact width with unbounded height, with padding on the
     * left and right only. The result is divided by AppDisplay.density; for example, 300 px tall
     * at density 2.0 returns a height of 150.
     */
    fun calculateTextHeight(context: Context,
                                 text: CharSequence,
                                 textSize: Int,
                                 deviceWidth: Int,
                                 typeface: Typeface,
                                 padding: Int ): Point {
        val tempText = TextView(context)
        tempText.setPadding(padding, 0, padding, 0)
        tempText.typeface = typeface
        tempText.setText(text, TextView.BufferType.SPANNABLE)
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        tempText.measure(
                MeasureSpec.makeMeasureSpec(deviceWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return Point((tempText.measuredWidth/AppDisplay.density).toInt(),
                (tempText.measuredHeight/AppDisplay.density).toInt())
    }

    /**
     * Measures the given view itself and returns raw pixels without density scaling, replacing
     * that view's measured size.
     */
    fun getHeight(t: TextView, screenWidth: Int): Int {
        t.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return t.measuredHeight
    }

    interface Callbacks {
        fun onNext(fragment: IntroFragment)
        fun onPrev(fragment: IntroFragment)
        fun onContinue(fragment: IntroFragment)
    }
}
