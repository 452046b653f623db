/*
 * One-off events the edit-profile screen emits; the only one marks a finished edit.
 */
package com.lorrevio.lorrevio.feature.editprofile

sealed class EditProfileSideEffect {
    data object ProfileEdited : EditProfileSideEffect()
}
