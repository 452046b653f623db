/*
 * Declares the suspending authentication operations, each wrapping its outcome in NetworkResponse.
 * Only signIn and socialSignIn carry a VerifyDto payload, while the others report just success or
 * failure through NetworkResponse<Unit>.
 */
package com.lorrevio.lorrevio.data.auth

import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.auth.dto.VerifyDto

interface AuthRepository {
    suspend fun signUp(
        email: String,
        password: String,
        isNewsSubscribed: Boolean
    ): NetworkResponse<Unit>

    suspend fun signIn(
        email: String,
        password: String,
    ): NetworkResponse<VerifyDto>

    suspend fun resendVerification(email: String): NetworkResponse<Unit>

    suspend fun verify(
        email: String,
        verificationCode: String
    ): NetworkResponse<Unit>

    suspend fun forgotPassword(email: String): NetworkResponse<Unit>

    suspend fun updatePassword(
        email: String,
        password: String,
        verificationCode: String
    ): NetworkResponse<Unit>

    /**
     * The social variants take a token plus email in place of a password.
     */
    suspend fun socialSignUp(
        token: String,
        email: String,
        isNewsSubscribed: Boolean
    ): NetworkResponse<Unit>

    suspend fun socialSignIn(
        token: String,
        email: String,
    ): NetworkResponse<VerifyDto>
}
