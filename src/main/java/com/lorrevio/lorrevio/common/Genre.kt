/*
 * Holds one selectable music genre: an id, a title and a Compose tick flag that each click
 * toggles.
 */
package com.lorrevio.lorrevio.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class Genre(
    val id: Int,
    val title: UiText,
    val isTicked: MutableState<Boolean> = mutableStateOf(false)
) {
    fun onTickClick(){
        isTicked.value = !isTicked.value
    }
}
