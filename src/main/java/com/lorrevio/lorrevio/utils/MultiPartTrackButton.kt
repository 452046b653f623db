/*
 * A text view used as a per-part toggle whose look follows two flags, muted and locked. Changing
 * either flag rebuilds a spannable copy of the current text and sets it back. The span and text
 * colour are chosen from the flags, so the styling covers whatever text the view holds at that
 * moment. The starting muted state comes from the isMuted XML attribute and defaults to true.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.lorrevio.lorrevio.R
import com.google.android.material.textview.MaterialTextView

class MultiPartTrackButton(context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs) {

    /**
     * Rebuilt from the current text on every update, so spans from an earlier state never pile up.
     */
    private var tintedText: SpannableString

    var isMuted: Boolean = true
        set(value) {
            field = value
            updateBackground()
        }

    var isLocked: Boolean = true
        set(value) {
            field = value
            updateBackground()
        }

    /**
     * Stays -1 until a caller assigns a position.
     */
    var trackIndex = -1

    /**
     * Setting isMuted here runs updateBackground, which assigns tintedText before reading it, so
     * the field is set before use.
     */
    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MultiPartTrackButton)
        isMuted = styledAttributes.getBoolean(R.styleable.MultiPartTrackButton_isMuted, true)
        styledAttributes.recycle()

        this.isAllCaps = false
        setPadding(5, 2, 5, 2)
        this.gravity = Gravity.START
        tintedText = SpannableString(this.text)
        setTextSize(18f)
        updateBackground()
    }

    fun toggleMuted() {
        isMuted = !isMuted
    }

    private fun updateBackground() {

        // Locked buttons draw grey text, unlocked ones black.
        val blackColorTransparency = if (isLocked) Color.argb(255,150,150,150) else Color.argb(255,0,0,0)

        // reset the string to eliminate any prev color coding
        tintedText = SpannableString(this.text)

        // Muted shows a transparent background, unmuted and locked a BorderedSpan, and unmuted and
        // unlocked a gold background.
        if (isMuted) {
            tintedText.setSpan(
                BackgroundColorSpan(
                    ResourcesCompat.getColor(
                        this.resources, R.color.transparent, null
                    )
                ), 0, this.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (isLocked) {
            tintedText.setSpan(
                BorderedSpan(), 0,
                this.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            tintedText.setSpan(
                BackgroundColorSpan(
                    ResourcesCompat.getColor(
                        this.resources, R.color.gold, null
                    )
                ), 0, this.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        this.setText(tintedText, TextView.BufferType.SPANNABLE)
        this.setTextColor(blackColorTransparency)
    }
}
