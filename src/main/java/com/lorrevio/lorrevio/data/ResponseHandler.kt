/*
 * Turns Retrofit calls into NetworkResponse values for three response shapes: BaseResponse
 * carrying data, GeneralResponse with no payload, and plain bodies. Each handler runs the call,
 * builds a UiText from a fixed success text or the decoded error body, maps UnknownHostException
 * to a no-internet message and any other exception to an Error. The first two also log the user
 * out on HTTP 401.
 */
package com.lorrevio.lorrevio.data

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.UiText
import com.lorrevio.lorrevio.data.NetworkResponse.Error
import com.lorrevio.lorrevio.data.NetworkResponse.Success
import com.lorrevio.lorrevio.data.usecase.LogoutUseCase
import dagger.Reusable
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.UnknownHostException
import javax.inject.Inject

@Reusable
class ResponseHandler @Inject constructor(
    private val json: Json,
    private val logoutUseCase: LogoutUseCase,
) {

    /**
     * String resources shown when no server message is available.
     */
    private val fallbackError = UiText.StringResource(R.string.unknown_error)
    private val noInternetError = UiText.StringResource(R.string.no_internet_error)

    suspend fun <T : Any> handleBase(
        operation: suspend () -> Response<BaseResponse<T>>
    ): NetworkResponse<T> {
        return try {
            val response = operation()
            val body = response.body()
            val data = body?.data

            // A 401 triggers logout, yet the call still returns an Error built from the error
            // body.
            if (response.code() == 401) {
                logoutUseCase.logout()
            }

            val message = UiText.DynamicString(
                if (response.isSuccessful) {
                    "Response Successful"
                } else {
                    errorMessage(response.errorBody())
                }
            )

            // A 2xx status with a null body or null data still gives Error; for example, a 200
            // whose data field is missing.
            if (response.isSuccessful && data != null) {
                Success(data, message)
            } else {
                Error(NullPointerException(), message)
            }
        } catch (e: UnknownHostException) {
            Error(e, noInternetError)
        } catch (e: Exception) {
            // Unlike the other handlers, this one shows the exception text, so a decoding failure
            // in errorMessage surfaces its own message.
            Error(e, UiText.DynamicString(e.message ?: "Unknown Error"))
        }
    }

    suspend fun handleGeneral(
        operation: suspend () -> Response<GeneralResponse>
    ): NetworkResponse<Unit> {
        return try {
            val response = operation()

            if (response.code() == 401) {
                logoutUseCase.logout()
            }

            val message = UiText.DynamicString(
                if (response.isSuccessful) {
                    "Response Successful"
                } else {
                    errorMessage(response.errorBody())
                }
            )

            // No payload is read, so any 2xx status counts as Success with Unit.
            if (response.isSuccessful) {
                Success(Unit, message)
            } else {
                Error(NullPointerException(), message)
            }
        } catch (e: UnknownHostException) {
            Error(e, noInternetError)
        } catch (e: Exception) {
            Error(e, fallbackError)
        }
    }

    suspend fun <T : Any> handleLegacy(
        operation: suspend () -> Response<T>
    ): NetworkResponse<T> {
        return try {
            val response = operation()
            val body = response.body()

            if (response.isSuccessful && body != null) {
                // The message comes from the HTTP reason phrase.
                Success(body, UiText.DynamicString(response.message() ?: "Success"))
            } else {
                val errorMessage = errorMessage(response.errorBody())
                Error(Throwable(errorMessage), UiText.DynamicString(errorMessage))
            }
        } catch (e: UnknownHostException) {
            Error(e, noInternetError)
        } catch (e: Exception) {
            Error(e, fallbackError)
        }
    }

    /**
     * Reads the whole error body once, decodes it as GeneralResponse JSON and joins the error's
     * title and message with a newline. Only a message gives a leading newline, and neither gives
     * an empty string. Invalid JSON throws, which the caller's generic catch turns into an Error.
     */
    private fun errorMessage(errorBody: ResponseBody?): String {
        if (errorBody == null) return "Error Body is null"
        val string = String(errorBody.bytes(), Charsets.UTF_8)
        val errorObject = json.decodeFromString(GeneralResponse.serializer(), string).error
        val title = errorObject?.title
        val detail = errorObject?.message

        return buildString {
            if (!title.isNullOrBlank()) append(title)
            if (!detail.isNullOrBlank()) {
                append("\n")
                append(detail)
            }
        }
    }
}
