/*
 * Text for an overlay dialog; the defaults describe an unknown error with an OK action.
 */
package com.lorrevio.lorrevio.common

import com.lorrevio.lorrevio.R

data class OverlayData(
    val title: UiText = UiText.StringResource(R.string.unknown_error),
    val description: UiText = UiText.StringResource(R.string.plase_try_again),
    val action: UiText = UiText.StringResource(R.string.ok)
)
