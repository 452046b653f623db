/*
 * Loading until user data first arrives, then Success carrying that data.
 */
package com.lorrevio.lorrevio.login

import com.lorrevio.lorrevio.core.data.UserData

sealed interface MainActivityUiState {
    data object Loading : MainActivityUiState
    data class Success(val userData: UserData) : MainActivityUiState
}
