/*
 * Holds the state of the code-entry screen and calls the auth repository. The email comes from
 * navigation arguments when the object is built, and the typed code lives in Compose state updated
 * by onOtpChange. verify and resendClick each launch a coroutine on the IO dispatcher. Each raises
 * isLoading around its network call and reports failures through an error overlay. A successful
 * verify emits a success event on sideEffect for the screen to act on.
 */
package com.lorrevio.lorrevio.feature.verification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.common.UiText
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VerificationViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _sideEffect = MutableSharedFlow<VerificationSideEffect>()
    val sideEffect: SharedFlow<VerificationSideEffect> = _sideEffect.asSharedFlow()
    private val verificationArgs = VerificationArgs(savedStateHandle)
    val email = verificationArgs.email
    /**
     * The private setter keeps onOtpChange as the only way the code changes.
     */
    var otp: String by mutableStateOf("")
        private set
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun onOtpChange(input: String) {
        otp = input
    }

    fun verify() = viewModelScope.launch(dispatchers.io) {
        // Ignore while a request is running or the code is too short
        if (otp.length < 4) return@launch
        if (!_isLoading.compareAndSet(expect = false, update = true)) return@launch
        when (authRepository.verify(email, otp)) {
            is NetworkResponse.Success -> {
                // With no replay or buffer, this suspends until current collectors take the event,
                // and the event is lost if none is collecting.
                _sideEffect.emit(VerificationSideEffect.VerificationSuccess)
            }

            is NetworkResponse.Error -> {
                OverlayManager.errorOverlay(
                    description = UiText.StringResource(R.string.invalid_otp)
                )
            }
        }
        // This runs after both branches, so the flag clears whether verification succeeded or
        // failed.
        _isLoading.value = false
    }

    fun resendClick() = viewModelScope.launch(dispatchers.io) {
        _isLoading.value = true
        // Success needs no action; a failure shows the server's message instead of a fixed string.
        when (val response = authRepository.resendVerification(email)) {
            is NetworkResponse.Success -> {}
            is NetworkResponse.Error -> {
                OverlayManager.errorOverlay(description = response.message)
            }
        }
        _isLoading.value = false
    }
}
