/*
 * Keeps one app-wide list of profile descriptions, each with its own Compose state, and exposes
 * the ticked ones as a derived view. Every edit goes through `descriptions[desc.id]`, so a
 * caller's `Description` is used only for its id. Each entry's position in the list must therefore
 * equal its id. Ticking, typing and clearing all change the `MutableState` fields inside the
 * entries. That makes `selected` recompute and any composable reading those fields recompose.
 */
package com.lorrevio.lorrevio.common

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.input.KeyboardType

object Descriptions {
    /**
     * The ids run 0 to 15 in list order, because lookups index the list by id. Adding, removing or
     * reordering an entry without renumbering would make ticks and input land on the wrong
     * description, or throw IndexOutOfBoundsException.
     */
    val descriptions = listOf(
        Description(id = 0,
            title = UiText.DynamicString("Voice Student"),
            placeHolder = UiText.DynamicString("Name of Teacher"),
            keyboardType = KeyboardType.Text
        ),
        Description(id = 1,
            title = UiText.DynamicString("Private Voice Teacher"),
            placeHolder = UiText.DynamicString("How many students"),
            keyboardType = KeyboardType.Number
        ),
        Description(id = 2,
            title = UiText.DynamicString("Voice Teacher at a School"),
            placeHolder = UiText.DynamicString("Name of School"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 3,
            title = UiText.DynamicString("Choir Director"),
            placeHolder = UiText.DynamicString("How many members?"),
            keyboardType = KeyboardType.Number
            ),
        Description(id = 4,
            title = UiText.DynamicString("Choir Member"),
            placeHolder = UiText.DynamicString("Name of Director"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 5,
            title = UiText.DynamicString("Music Director/Conductor"),
            placeHolder = UiText.DynamicString("Name of school or company"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 6,
            title = UiText.DynamicString("Stage Director"),
            placeHolder = UiText.DynamicString("Name of school or company"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 7,
            title = UiText.DynamicString("Aspiring Professional Singer"),
            placeHolder = UiText.DynamicString("How many years"),
            keyboardType = KeyboardType.Number
            ),
        Description(id = 8,
            title = UiText.DynamicString("Professional Singer"),
            placeHolder = UiText.DynamicString("How many years"),
            keyboardType = KeyboardType.Number
            ),
        Description(id = 9,
            title = UiText.DynamicString("Church Musician"),
            placeHolder = UiText.DynamicString("Name of Church"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 10,
            title = UiText.DynamicString("Grade School Student"),
            placeHolder = UiText.DynamicString("Name of school"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 11,
            title = UiText.DynamicString("High School Student"),
           placeHolder = UiText.DynamicString("Name of school"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 12,
            title = UiText.DynamicString("College Student"),
            placeHolder = UiText.DynamicString("Name of school"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 13,
            title = UiText.DynamicString("Grad Student"),
            placeHolder = UiText.DynamicString("Name of school"),
            keyboardType = KeyboardType.Text
            ),
        Description(id = 14,
            title = UiText.DynamicString("Ballet Teacher"),
            placeHolder = UiText.DynamicString("Name of dance school"),
            keyboardType = KeyboardType.Text
        ),
        Description(id = 15,
            title = UiText.DynamicString("Instrumentalist"),
           placeHolder = UiText.DynamicString("Instruments played"),
            keyboardType = KeyboardType.Text
            )
    )

    /**
     * Reads every entry's `isTicked` state, so the result is recomputed when any tick changes. It
     * keeps list order. For example, ticking id 3 and then id 1 gives [1, 3].
     */
    val selected by derivedStateOf {
        descriptions.filter { it.isTicked.value }
    }

    /**
     * Toggles rather than sets. Calling it twice for the same id leaves that description unticked.
     */
    fun onTick(desc: Description){
        descriptions[desc.id].onTickClick()
    }
    /**
     * Toggles each given description in turn. Descriptions already ticked become unticked, and a
     * duplicate in the list toggles that entry twice, cancelling out.
     */
    fun onTickAll(desc: List<Description>){
        desc.forEach {
            onTick(it)
        }
    }

    /**
     * Writes the text into the list's own entry for that id, whatever instance was passed.
     */
    fun onInputChange(input: String, desc: Description){
        descriptions[desc.id].userInputChanged(input)
    }
    /**
     * Only resets the tick flags. Typed `userInput` values stay, and they show again if an entry
     * is re-ticked.
     */
    fun clearSelected(){
        descriptions.forEach { it.isTicked.value = false }
    }
}
