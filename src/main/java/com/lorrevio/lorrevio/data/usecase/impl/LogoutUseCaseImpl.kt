/*
 * Clears the session fields of the stored UserData in the app-wide coroutine scope: token, email,
 * user id, profile and access flags. Device settings (FCM token, theme, onboarding) stay.
 */
package com.lorrevio.lorrevio.data.usecase.impl

import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.usecase.LogoutUseCase
import com.lorrevio.lorrevio.data.user.dto.UserAccessDto
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogoutUseCaseImpl @Inject constructor(
    private val userDataStore: UserDataStore,
    private val coroutineScope: CoroutineScope,
) : LogoutUseCase {

    override fun logout() {
        coroutineScope.launch {
            userDataStore.update {
                it.copy(
                    token = "",
                    email = "",
                    userId = null,
                    userDetails = null,
                    extraData = null,
                    userAccess = UserAccessDto()
                )
            }
        }
    }
}
