/*
 * Implements the user repository: each call runs on the IO dispatcher, is wrapped by the response
 * handler and, for some calls, copies the result into the local user data store. handleBase calls
 * pass their result through map, which can cache it or turn it into a derived value. handleGeneral
 * calls return the handler's response as it is. Access data combines the server's flags with
 * RevenueCat's subscription status before it is cached.
 */
package com.lorrevio.lorrevio.data.user

import com.lorrevio.lorrevio.billing.RevenueCatManager
import com.lorrevio.lorrevio.billing.hasMonthlySub
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.ResponseHandler
import com.lorrevio.lorrevio.data.user.dto.UserAccessDto
import com.lorrevio.lorrevio.data.user.dto.UserDetails
import com.lorrevio.lorrevio.data.user.dto.UserDetailsRequest
import com.lorrevio.lorrevio.data.user.request.ChangePasswordRequest
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Every method switches to dispatchers.io, so callers can call these from any coroutine context.
 */
class UserRepositoryImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val responseHandler: ResponseHandler,
    private val userDataStore: UserDataStore,
    private val service: UserService
) : UserRepository {
    override suspend fun createUser(userDetails: UserDetailsRequest): NetworkResponse<UserDetails> =
        withContext(dispatchers.io) {
            responseHandler.handleBase { service.createUser(userDetails) }.map {
                // The created details are written to the store before the same object is returned
                // to the caller.
                userDataStore.update { data -> data.copy(userDetails = it) }
                it
            }
        }

    override suspend fun updateUser(userDetails: UserDetailsRequest): NetworkResponse<Unit> =
        withContext(dispatchers.io) {
            responseHandler.handleBase { service.updateUser(userDetails) }.map<Unit> {
                // The update is the last expression in the lambda, so the result becomes Unit and
                // the details are only kept in the store.
                userDataStore.update { data -> data.copy(userDetails = it) }
            }
        }

    override suspend fun getUser(): NetworkResponse<Unit> =
        withContext(dispatchers.io) {
            responseHandler.handleBase { service.getUser() }.map<Unit> {
                userDataStore.update { data ->
                    data.copy(
                        userId = it.userId,
                        userDetails = it.extraData,
                        extraData = it.extraData
                    )
                }
            }
        }

    override suspend fun deleteUser(): NetworkResponse<Unit> = withContext(dispatchers.io) {
        responseHandler.handleGeneral { service.deleteUser() }
    }

    override suspend fun activeTokenData(): NetworkResponse<Unit> = withContext(dispatchers.io) {
        responseHandler.handleGeneral { service.activeTokenData() }
    }

    override suspend fun updatePassword(
        currentPassword: String,
        newPassword: String
    ): NetworkResponse<Unit> = withContext(dispatchers.io) {
        responseHandler.handleGeneral {
            // The new password is passed first and the current one second, the reverse of this
            // method's parameter order.
            service.updatePassword(
                ChangePasswordRequest(
                    newPassword,
                    currentPassword
                )
            )
        }
    }

    override suspend fun userSettings(): NetworkResponse<Boolean> = withContext(dispatchers.io) {
        responseHandler.handleBase { service.userSettings() }.map { list ->
            list.find {
                it.key == "subscription_popup_visability"
            }?.value?.toBoolean() ?: false
        }
    }

    override suspend fun userAccess(): NetworkResponse<UserAccessDto> =
        withContext(dispatchers.io) {
            responseHandler.handleBase { service.userAccess() }.map {
                // A monthly subscription reported by RevenueCat overrides the server's flag
                val subInfo = RevenueCatManager.checkSubStatus()
                // This can only switch the flag on: a server false becomes true when RevenueCat
                // reports a monthly sub, while a null subInfo keeps the server's value.
                val access = if (subInfo != null && subInfo.hasMonthlySub) it.copy(hasMonthlySub = true) else it
                userDataStore.update { data ->
                    data.copy(userAccess = access)
                }
                // The caller gets the same merged object that was just cached.
                access
            }
        }
}
