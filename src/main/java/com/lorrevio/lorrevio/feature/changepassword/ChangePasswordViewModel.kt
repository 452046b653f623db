/*
 * Backs the change-password form: the three text fields are Compose state written only through
 * their update setters, and update validates and submits them. Each update call republishes the
 * validation flags as a StateFlow, and when all checks pass and no request is in flight it calls
 * UserRepository.updatePassword on the IO dispatcher. The result is shown through OverlayManager,
 * success also emits PasswordChanged on sideEffect, and isLoading is true for the length of the
 * request.
 */
package com.lorrevio.lorrevio.feature.changepassword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.common.UiText
import com.lorrevio.lorrevio.core.validation.Validation
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.user.UserRepository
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
class ChangePasswordViewModel @Inject constructor(
        private val dispatchers: CoroutineDispatchers,
        private val userRepository: UserRepository,
): ViewModel() {

    /**
     * No replay or buffer, so a PasswordChanged emitted while nothing collects is dropped, and
     * emit suspends until current collectors take it.
     */
    private val _sideEffect = MutableSharedFlow<ChangePasswordSideEffect>()
    val sideEffect: SharedFlow<ChangePasswordSideEffect> = _sideEffect.asSharedFlow()

    // Text field properties
    var currentPassword by mutableStateOf("")
        private set

    var newPassword by mutableStateOf("")
        private set

    var confirmNewPassword by mutableStateOf("")
        private set

    /**
     * Starts with every flag true so no error shows before the first submit; only update replaces
     * it.
     */
    private val _changePasswordValidation = MutableStateFlow(ChangePasswordValidation(
            isCurrentPasswordValid = true,
            isNewPasswordValid = true,
            isNewPasswordMatch = true
    ))

    val changePasswordValidation: StateFlow<ChangePasswordValidation> =
            _changePasswordValidation.asStateFlow()

    /**
     * Set true while updatePassword runs; update reads it to skip submitting again.
     */
    private val _isLoading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.getUser()
        }
    }

    fun updateCurrentPassword(input: String) {
        currentPassword = input
    }

    fun updateNewPassword(input: String) {
        newPassword = input
    }

    fun updateConfirmNewPassword(input: String) {
        confirmNewPassword = input
    }

    /**
     * Revalidates all three fields from their current text on every call. For example, new
     * "abc12345" with confirm "abc1234" gives isNewPasswordMatch false, so isAllValid is false and
     * no request is sent.
     */
    fun update() {
        val validation = ChangePasswordValidation(
            isCurrentPasswordValid = Validation.isValidPassword(currentPassword),
            isNewPasswordValid = Validation.isValidPassword(newPassword),
            isNewPasswordMatch = newPassword == confirmNewPassword
        )
        // Published before the loading check, so error flags refresh even when no request goes
        // out.
        _changePasswordValidation.value = validation
        if (validation.isAllValid() && _isLoading.compareAndSet(false, true)) {
            viewModelScope.launch(dispatchers.io) {
                // Update the password
                val userResource = userRepository.updatePassword(currentPassword, newPassword)
                when (userResource) {
                    is NetworkResponse.Error -> {
                        // On failure the server message is shown and loading is cleared; the early
                        // return means PasswordChanged is emitted only after Success.
                        OverlayManager.errorOverlay(
                            description = userResource.message
                        )
                        _isLoading.value = false
                        return@launch
                    }
                    is NetworkResponse.Success -> {
                        OverlayManager.successOverlay(
                            description = UiText.StringResource(R.string.password_changed)
                        )
                    }
                }
                // Emit side effect
                _sideEffect.emit(ChangePasswordSideEffect.PasswordChanged)
                // Cleared only after emit returns, since emit waits for collectors to receive the
                // event.
                _isLoading.value = false
            }
        }
    }
}
