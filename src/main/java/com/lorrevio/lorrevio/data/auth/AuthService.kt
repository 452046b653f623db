/*
 * Retrofit declarations for the authentication endpoints, every one a POST with a JSON body. The
 * paths are relative, so Retrofit resolves them against its base URL. Because each method returns
 * Response<...>, a non-2xx reply comes back as an object to inspect rather than a thrown
 * HttpException, and the body is decoded into BaseResponse or GeneralResponse.
 */
package com.lorrevio.lorrevio.data.auth

import com.lorrevio.lorrevio.data.BaseResponse
import com.lorrevio.lorrevio.data.GeneralResponse
import com.lorrevio.lorrevio.data.auth.dto.SignUpDto
import com.lorrevio.lorrevio.data.auth.dto.TokenDto
import com.lorrevio.lorrevio.data.auth.dto.VerifyDto
import com.lorrevio.lorrevio.data.auth.request.EmailRequest
import com.lorrevio.lorrevio.data.auth.request.SignInRequest
import com.lorrevio.lorrevio.data.auth.request.SignUpRequest
import com.lorrevio.lorrevio.data.auth.request.UpdatePasswordRequest
import com.lorrevio.lorrevio.data.auth.request.VerifyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {
    companion object {
        const val SIGN_IN = "login"
        const val SIGN_UP = "register"
        const val VERIFY = "verify"

        const val VERIFY_RESEND = "verify/resend"

        const val FORGOT_PASSWORD = "password/forget"
        const val PASSWORD_UPDATE = "password/update"
    }

    @POST(SIGN_UP)
    suspend fun signUp(
        @Body request: SignUpRequest
    ): Response<BaseResponse<SignUpDto>>

    /**
     * Posts to the same register path with the same request type as signUp, but decodes the
     * reply's data as TokenDto instead of SignUpDto.
     */
    @POST(SIGN_UP)
    suspend fun socialSignUp(
        @Body request: SignUpRequest
    ): Response<BaseResponse<TokenDto>>

    @POST(SIGN_IN)
    suspend fun signIn(
        @Body request: SignInRequest
    ): Response<BaseResponse<VerifyDto>>

    @POST(VERIFY_RESEND)
    suspend fun resendVerification(
        @Body request: EmailRequest
    ): Response<GeneralResponse>

    /**
     * Decodes a VerifyDto payload, although AuthRepository.verify exposes only Unit.
     */
    @POST(VERIFY)
    suspend fun verify(
        @Body request: VerifyRequest
    ): Response<BaseResponse<VerifyDto>>

    @POST(FORGOT_PASSWORD)
    suspend fun forgotPassword(
        @Body request: EmailRequest
    ): Response<GeneralResponse>

    @POST(PASSWORD_UPDATE)
    suspend fun updatePassword(
        @Body request: UpdatePasswordRequest
    ): Response<GeneralResponse>

}
