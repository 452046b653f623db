/*
 * Wraps an API result as data plus a message or as a throwable plus a message.
 */
package com.lorrevio.lorrevio.data

import com.lorrevio.lorrevio.common.UiText

sealed class NetworkResponse<out T> {
    data class Success<T>(
        val data: T,
        val message: UiText
    ) : NetworkResponse<T>()

    data class Error(
        val throwable: Throwable,
        val message: UiText
    ) : NetworkResponse<Nothing>()

    /**
     * Error is NetworkResponse<Nothing>, so it passes through as is; only Success data is
     * transformed, keeping its message.
     */
    suspend fun <R> map(body: suspend (T) -> R): NetworkResponse<R> {
        return when (this) {
            is Error -> this
            is Success -> Success(body(this.data), message)
        }
    }
}
