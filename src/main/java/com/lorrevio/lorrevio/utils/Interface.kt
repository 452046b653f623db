package com.lorrevio.lorrevio.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Button

/**
 * Colours and display forms shared by the View screens.
 */
object Interface {
    fun tintColor(): Int {
        return Color.rgb(0, 122, 255)
    }

    /**
     * Enabled buttons show the tint colour, disabled ones grey.
     */
    fun setButtonColorStates(button: Button) {
        button.setTextColor(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(tintColor(), Color.GRAY)))
    }

    /**
     * Composers are stored "Last, First"; they are shown "First Last". A name without a comma,
     * such as "Traditional", is shown as stored.
     */
    fun composerDisplayString(composer: String): String {
        val parts = composer.split(", ", limit = 2)
        return if (parts.size == 2) "${parts[1]} ${parts[0]}" else composer
    }
}
