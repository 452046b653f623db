/*
 * Turns edit-profile side effects from a flow into navigation: a finished profile edit calls
 * navigateBack.
 */
package com.lorrevio.lorrevio.feature.editprofile

import kotlinx.coroutines.flow.FlowCollector

internal class EditProfileRouterCollector<T>(
    private val navigateBack: () -> Unit,
) : FlowCollector<EditProfileSideEffect> {
    override suspend fun emit(value: EditProfileSideEffect) = when (value) {
        EditProfileSideEffect.ProfileEdited -> navigateBack()
    }
}
