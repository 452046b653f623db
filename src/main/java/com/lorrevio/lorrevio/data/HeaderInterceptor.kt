/*
 * Adds auth, app version and JSON headers to each outgoing OkHttp request, reading the stored
 * token first, then returns the response unchanged after a status-code hook.
 */
package com.lorrevio.lorrevio.data

import com.lorrevio.lorrevio.common.AppConfig
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val appConfig: AppConfig,
    private val userDataStore: UserDataStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // intercept is not a suspend function, so runBlocking blocks this thread until the data
        // store emits once; reading it on each request means a new token applies from the next
        // call.
        val token = runBlocking { userDataStore.data.first().token }
        val request = chain.request().newBuilder().apply {
            // A blank token sends no Authorization header at all rather than a bare "Bearer ".
            if (token.isNotBlank()) {
                addHeader(HEADER_AUTHORIZATION, "Bearer $token")
            }
            addHeader(HEADER_APP_VERSION, appConfig.versionName)
            addHeader(HEADER_CONTENT_TYPE, APPLICATION_JSON)
            addHeader(HEADER_ACCEPT, APPLICATION_JSON)
        }.build()

        val response = chain.proceed(request)
        handleResponseCode(response.code)
        return response
    }

    private fun handleResponseCode(code: Int) {
    }

    private companion object {
        const val HEADER_LOCALE_LANGUAGE = "Accept-Language"
        const val HEADER_LANGUAGE = "Lang"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_APP_VERSION = "App-Version"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_ACCEPT = "Accept"
        const val APPLICATION_JSON = "application/json"
    }
}
