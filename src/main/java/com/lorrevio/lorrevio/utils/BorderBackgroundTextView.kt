/*
 * Text view that shows the border drawable as its background while outline-selected and none
 * otherwise. Its starting state is read from the isSelected styleable attribute.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources

import com.lorrevio.lorrevio.R
import com.google.android.material.textview.MaterialTextView

class BorderBackgroundTextView(context: Context, attrs: AttributeSet): MaterialTextView(context, attrs) {
    /**
     * Kept separate from the view's own selected state; each assignment, including the one in
     * init, swaps the background at once.
     */
    var isOutlineSelected = false
        set(value) {
            field = value
            updateBackground()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BorderBackgroundTextView)
        isOutlineSelected = a.getBoolean(R.styleable.BorderBackgroundTextView_isSelected, false)
        // Recycling releases the attribute array, so all values must be read before this call.
        a.recycle()
    }

    private fun updateBackground()
    {
        background = if (isOutlineSelected) AppCompatResources.getDrawable(context, R.drawable.ui_control_border) else null
    }
}
