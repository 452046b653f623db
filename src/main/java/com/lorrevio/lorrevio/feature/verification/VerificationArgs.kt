/*
 * Wraps the screen's email argument from saved navigation state; a missing "email" throws
 * IllegalStateException.
 */
package com.lorrevio.lorrevio.feature.verification

import androidx.lifecycle.SavedStateHandle

class VerificationArgs(val email: String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull(savedStateHandle.get<String>("email")))
}
