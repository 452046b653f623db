/*
 * Holds persisted user state as one serializable value whose every field has a default, making
 * UserData() a complete signed-out state.
 */
package com.lorrevio.lorrevio.core.data

import com.lorrevio.lorrevio.common.DarkThemeConfig
import com.lorrevio.lorrevio.data.user.dto.UserAccessDto
import com.lorrevio.lorrevio.data.user.dto.UserDetails
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each default-built instance gets a new random fcmToken.
 */
@Serializable
data class UserData(
    val darkThemeConfig: DarkThemeConfig = DarkThemeConfig.LIGHT,
    val token: String = "",
    val fcmToken: String = UUID.randomUUID().toString(),
    val email: String = "",
    val isOnboarded: Boolean = false,
    val userId: Int? = null,
    val userDetails: UserDetails? = null,
    val extraData: UserDetails? = null,
    val userAccess: UserAccessDto = UserAccessDto()
)
