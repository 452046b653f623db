/*
 * What the launching screen tells LoginActivity: whether the user is already signed in, whether
 * the activity should only finish with a result instead of opening main, and the route it starts
 * on. LoginActivity.newInstance carries it in the intent as JSON.
 */
package com.lorrevio.lorrevio.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginArgs(
    val isAuthorized: Boolean,
    val onlyShouldFinish: Boolean,
    val startDestination: String = "create_profile_route",
)
