/*
 * Declares the suspending user operations that UserRepositoryImpl implements, each wrapping its
 * outcome in NetworkResponse.
 */
package com.lorrevio.lorrevio.data.user

import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.user.dto.UserAccessDto
import com.lorrevio.lorrevio.data.user.dto.UserDetails
import com.lorrevio.lorrevio.data.user.dto.UserDetailsRequest

interface UserRepository {
    suspend fun createUser(userDetails: UserDetailsRequest): NetworkResponse<UserDetails>

    suspend fun updateUser(userDetails: UserDetailsRequest): NetworkResponse<Unit>

    suspend fun getUser(): NetworkResponse<Unit>

    suspend fun deleteUser(): NetworkResponse<Unit>

    suspend fun activeTokenData(): NetworkResponse<Unit>

    suspend fun updatePassword(currentPassword: String, newPassword: String): NetworkResponse<Unit>

    /**
     * True when the server setting subscription_popup_visability reads "true".
     */
    suspend fun userSettings(): NetworkResponse<Boolean>

    suspend fun userAccess(): NetworkResponse<UserAccessDto>
}
