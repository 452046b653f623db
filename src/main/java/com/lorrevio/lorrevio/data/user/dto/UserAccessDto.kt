/*
 * Decodes a user's access flags from JSON and derives two summary flags from them, so callers can
 * check access without combining the raw flags.
 */
package com.lorrevio.lorrevio.data.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every flag defaults to false, so an empty JSON object decodes to a user with no access.
 */
@Serializable
data class UserAccessDto(
    @SerialName("onlyMusicalThEnabled")        val onlyMusicalThEnabled: Boolean = false,
    @SerialName("onlyPickSixEnabled")          val onlyPickSixEnabled: Boolean = false,
    @SerialName("onlyClassicalVocalEnabled")   val onlyClassicalVocalEnabled: Boolean = false,
    @SerialName("isCompleteCollectionEnabled") val isCompleteCollectionEnabled: Boolean = false,
    @SerialName("choralStudent")               val choralStudent: Boolean = false,
    @SerialName("voiceStudent")                val voiceStudent: Boolean = false,
    @SerialName("hasMonthlySub")               val hasMonthlySub: Boolean = false,
) {
    // Derived from the flags by default, but serialized and taken from the input when present
    val hasCompleteCollection: Boolean = onlyMusicalThEnabled || onlyPickSixEnabled ||
            onlyClassicalVocalEnabled || isCompleteCollectionEnabled

    /**
     * Adds the student flags to the collection check; for example, voiceStudent alone gives true
     * here while hasCompleteCollection stays false.
     */
    val hasAnySub: Boolean = hasCompleteCollection || choralStudent || voiceStudent
}
