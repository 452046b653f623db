/*
 * The tempo slider runs from 0 to 100 with the recorded tempo (1.0) in the middle; each end
 * halves or doubles it.
 */
package com.lorrevio.lorrevio.utils

import kotlin.math.log2
import kotlin.math.pow

fun sliderValueFromTempo(tempo: Double): Double {
    return 50.0 + 50.0 * log2(tempo)
}

fun tempoFromSliderValue(sliderValue: Double): Double {
    return 2.0.pow((sliderValue - 50.0) / 50.0)
}
