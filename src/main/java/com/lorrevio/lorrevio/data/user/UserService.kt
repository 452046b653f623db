/*
 * Retrofit declarations for the user endpoints that UserRepositoryImpl calls. The paths are
 * relative, so they resolve against the default Retrofit's base URL; calls that need a signed-in
 * user rely on the Authorization header that HeaderInterceptor adds.
 */
package com.lorrevio.lorrevio.data.user

import com.lorrevio.lorrevio.data.BaseResponse
import com.lorrevio.lorrevio.data.GeneralResponse
import com.lorrevio.lorrevio.data.user.dto.UserAccessDto
import com.lorrevio.lorrevio.data.user.dto.UserDetails
import com.lorrevio.lorrevio.data.user.dto.UserDetailsRequest
import com.lorrevio.lorrevio.data.user.dto.UserDto
import com.lorrevio.lorrevio.data.user.dto.UserSetting
import com.lorrevio.lorrevio.data.user.request.ChangePasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserService {
    companion object {
        const val USER = "user"
        const val PROFILE = "user/profile"
        const val TOKEN = "user/token"
        const val PASSWORD = "user/password"
        const val SETTINGS = "user/settings"
        const val ACCESS = "user/access"
    }

    @POST(PROFILE)
    suspend fun createUser(@Body request: UserDetailsRequest): Response<BaseResponse<UserDetails>>

    @PUT(PROFILE)
    suspend fun updateUser(@Body request: UserDetailsRequest): Response<BaseResponse<UserDetails>>

    @GET(PROFILE)
    suspend fun getUser(): Response<BaseResponse<UserDto>>

    @DELETE(USER)
    suspend fun deleteUser(): Response<GeneralResponse>

    @GET(TOKEN)
    suspend fun activeTokenData(): Response<GeneralResponse>

    @POST(PASSWORD)
    suspend fun updatePassword(@Body request: ChangePasswordRequest): Response<GeneralResponse>

    @GET(SETTINGS)
    suspend fun userSettings(): Response<BaseResponse<List<UserSetting>>>

    @GET(ACCESS)
    suspend fun userAccess(): Response<BaseResponse<UserAccessDto>>
}
