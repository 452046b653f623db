/*
 * Declares one-time events the create-profile flow emits, currently only pager navigation.
 */
package com.lorrevio.lorrevio.feature.createprofile

sealed class CreateProfileSideEffect {
    data class NavigatePager(val page: Int) : CreateProfileSideEffect()
}
