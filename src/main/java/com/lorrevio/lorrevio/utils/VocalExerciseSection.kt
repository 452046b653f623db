/*
 * Titled group of vocal exercises that starts empty and closed; its string form shows only the
 * title.
 */
package com.lorrevio.lorrevio.utils

class VocalExerciseSection(val title: String) {
    var exercises: List<VocalExercise> = listOf()
    var closed = true

    override fun toString(): String {
        return "Section: " + this.title
    }
}
