/*
 * One-shot events sent to the screen; successful verification is the only one.
 */
package com.lorrevio.lorrevio.feature.verification

sealed class VerificationSideEffect {
    data object VerificationSuccess : VerificationSideEffect()
}
