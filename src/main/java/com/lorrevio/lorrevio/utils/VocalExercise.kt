/*
 * Immutable record for one vocal exercise: its id, collection, category, name and number, recorded
 * key, major or minor, and type.
 */
package com.lorrevio.lorrevio.utils

class VocalExercise(
    val id: Int,
    val collection: String,
    val category: String,
    val exercise: String,
    val exerciseNumber: Int,
    val recordedKey: String,
    val majorMinor: String,
    val exerciseType: VocalExerciseType)
