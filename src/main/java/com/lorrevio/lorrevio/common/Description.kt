/*
 * Holds one selectable profile description, with its label, placeholder, keyboard type and two
 * Compose states: the user's typed answer and a checkbox flag that each click toggles.
 */
package com.lorrevio.lorrevio.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType

data class Description(
    val id: Int,
    val title: UiText,
    val placeHolder: UiText,
    val keyboardType: KeyboardType,
    val userInput: MutableState<String> = mutableStateOf(""),
    val isTicked: MutableState<Boolean> = mutableStateOf(false)
){
    fun userInputChanged(input:String){
        userInput.value = input
    }


    fun onTickClick(){
        isTicked.value = !isTicked.value
    }
}
