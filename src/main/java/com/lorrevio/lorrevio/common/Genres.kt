/*
 * Keeps the app-wide genre checklist plus a free-text "other" choice, and exposes the current
 * picks as derived state. Listed genres are found by indexing `genres` with their id. The "other"
 * choice is a synthetic genre with id -1.
 */
package com.lorrevio.lorrevio.common

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object Genres{
    val genres = listOf(
        Genre(id = 0, title = UiText.DynamicString("Opera")),
        Genre(id = 1, title = UiText.DynamicString("Sacred")),
        Genre(id = 2, title = UiText.DynamicString("Art Song")),
        Genre(id = 3, title = UiText.DynamicString("Musical Theater")),
        Genre(id = 4, title = UiText.DynamicString("Pop/Contemporary Commercial")),
        Genre(id = 5, title = UiText.DynamicString("Jazz Standards")),
        Genre(id = 6, title = UiText.DynamicString("Vocal Jazz")),
        Genre(id = 7, title = UiText.DynamicString("Country")),
        Genre(id = 8, title = UiText.DynamicString("Folk")),
    )

    /**
     * These two fields drive the "other" entry. They live outside `genres`, and `clearSelected`
     * leaves them unchanged.
     */
    var isOtherChecked by mutableStateOf(false)
    var otherText by mutableStateOf("")

     /**
      * When `isOtherChecked` is true, a new Genre(-1, otherText) is added after the ticked genres.
      * It is rebuilt on every recompute, so its own tick flag is always false.
      */
     val selected by derivedStateOf {
        if (isOtherChecked){
            val list = genres.filter { it.isTicked.value }.toMutableList()
            list.add(Genre(-1, UiText.DynamicString(otherText)))
            return@derivedStateOf list
        } else {
            return@derivedStateOf genres.filter { it.isTicked.value }
        }
    }

    /**
     * Id -1 would be out of range as an index, so it instead turns off and empties the "other"
     * choice. Every other id toggles that genre's tick.
     */
    fun onTick(genre: Genre){
        if (genre.id == -1){
            otherText = ""
            isOtherChecked = false
        } else {
            genres[genre.id].onTickClick()
        }
    }

    fun onTickAll(genres: List<Genre>){
        genres.forEach{
            this.onTick(it)
        }
    }


    /**
     * Unticks every listed genre. The "other" flag and its text stay as they are.
     */
    fun clearSelected(){
        genres.forEach { it.isTicked.value = false }
    }
}
