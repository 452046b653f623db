/*
 * Backs the login screen by exposing stored user data as UI state, showing an error overlay when
 * OverlayManager emits, and saving a push token to the data store. Overlay visibility and content
 * live in Compose state that the listener started at construction writes and dismissOverlay
 * resets. uiState is derived lazily from userDataStore.data and shared among collectors.
 */
package com.lorrevio.lorrevio.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.OverlayData
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor (
    private val dispatchers: CoroutineDispatchers,
    private val userDataStore: UserDataStore,
) : ViewModel() {

    private val _sideEffect = MutableSharedFlow<LoginSideEffect>()
    val sideEffect: SharedFlow<LoginSideEffect> = _sideEffect.asSharedFlow()


    /**
     * Starts as Loading until the data store emits; WhileSubscribed(5_000) keeps the upstream
     * running for five seconds after the last collector leaves, so a brief unsubscribe does not
     * restart it.
     */
    val uiState: StateFlow<MainActivityUiState> = userDataStore.data
        .map { userData -> MainActivityUiState.Success(userData) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = MainActivityUiState.Loading,
        )

    var showErrorOverlay by mutableStateOf(false)

    var overlayData by mutableStateOf(OverlayData())

    init {
        // Started at construction so overlay events are caught for the whole ViewModel lifetime.
        errorOverlayListener()
    }

    // Shows the error overlay whenever the overlay manager emits new data.
    private fun errorOverlayListener(): Job = viewModelScope.launch {
        OverlayManager.buffer
            .onEach { overlayData ->
                this@LoginViewModel.overlayData = overlayData
                // Set after overlayData so the overlay appears with the new content.
                this@LoginViewModel.showErrorOverlay = true
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only hides the overlay; overlayData keeps its last value until the next emission.
     */
    fun dismissOverlay() {
        showErrorOverlay = false
    }

    /**
     * The write runs on the IO dispatcher, and copy changes only fcmToken, leaving other user
     * fields as stored.
     */
    fun setFcmToken(token: String): Job = viewModelScope.launch(dispatchers.io) {
        userDataStore.update {
            it.copy(fcmToken = token)
        }
    }
}
