/*
 * Image view that draws a border drawable as its background while checked and has no background
 * otherwise. Its starting state is read from the isChecked layout attribute.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.lorrevio.lorrevio.R

class BorderBackgroundImageView(context: Context, attrs: AttributeSet): AppCompatImageView(context, attrs) {
    /**
     * The setter refreshes the background on every assignment, including the one made during init.
     */
    var isChecked = false
        set(value) {
            field = value
            updateBackground()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BorderBackgroundImageView)
        isChecked = a.getBoolean(R.styleable.BorderBackgroundImageView_isChecked, false)
        a.recycle()
    }

    private fun updateBackground()
    {
        background = if (isChecked) AppCompatResources.getDrawable(context, R.drawable.ui_control_border) else null
    }
}
