/*
 * Enumerates vocal exercise kinds; VocalExerciseTypeNone is declared first, so its ordinal is
 * zero.
 */
package com.lorrevio.lorrevio.utils

// Vocal Exercise Types
enum class VocalExerciseType {
    VocalExerciseTypeNone,
    VocalExerciseType1,
    VocalExerciseType2,
    VocalExerciseType3,
    VocalExerciseType4
}
