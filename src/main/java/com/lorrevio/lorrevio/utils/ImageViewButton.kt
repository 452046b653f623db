/*
 * Image view used as a button in the player's controls: it is clickable and dims while pressed.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class ImageViewButton(context: Context, attrs: AttributeSet): AppCompatImageView(context, attrs) {
    init {
        isClickable = true
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1.0f
    }
}
