/*
 * Runs a three-step password reset: email, then one-time code, then new password. Compose state
 * holds the four text inputs, while StateFlows expose the current step, per-field validation flags
 * and a loading flag, and a SharedFlow sends a one-shot success event. Network calls run in
 * viewModelScope on the IO dispatcher, set the loading flag for the length of the request and
 * report errors through the error overlay. The step moves forward only after a successful
 * send-code call or a code of at least four characters, so onSendOtp must succeed before
 * onVerifyOtp and onUpdatePassword make sense.
 */
package com.lorrevio.lorrevio.feature.forgotpassword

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
import com.lorrevio.lorrevio.data.auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * With no replay or buffer, emit waits until every active collector takes the event, and an
     * event sent while nothing collects is dropped.
     */
    private val _sideEffect = MutableSharedFlow<ForgotPasswordSideEffect>()
    val sideEffect: SharedFlow<ForgotPasswordSideEffect> = _sideEffect.asSharedFlow()

    var email by mutableStateOf("")
        private set
    var otp by mutableStateOf("")
        private set
    var newPassword by mutableStateOf("")
        private set
    var confirmNewPassword by mutableStateOf("")
        private set


    /**
     * All four flags start true so no field shows an error before the first submit.
     */
    private val _forgotPasswordValidation =
        MutableStateFlow(ForgotPasswordValidation(true, true, true, true))
    val forgotPasswordValidation: StateFlow<ForgotPasswordValidation> = _forgotPasswordValidation.asStateFlow()

    private val _forgotPasswordState = MutableStateFlow(ForgotPasswordState.EMAIL)
    val forgotPasswordState: StateFlow<ForgotPasswordState> = _forgotPasswordState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun onEmailChange(input: String) {
        email = input
    }

    fun onOtpChange(input: String) {
        otp = input
    }

    fun onNewPasswordChange(input: String) {
        newPassword = input
    }

    fun onConfirmNewPasswordChange(input: String) {
        confirmNewPassword = input
    }

    fun onBackPressed() {
        // Back moves one step at a time, NEW_PASSWORD to OTP to EMAIL; at EMAIL it throws, so the
        // screen must handle leaving the first step itself.
        if (forgotPasswordState.value == ForgotPasswordState.NEW_PASSWORD) {
            _forgotPasswordState.value = ForgotPasswordState.OTP
        } else if (forgotPasswordState.value == ForgotPasswordState.OTP) {
            _forgotPasswordState.value = ForgotPasswordState.EMAIL
        } else {
            // there is no step before the email step
            throw IllegalStateException()
        }
    }

    /**
     * Only the email flag decides whether the request goes out; both password flags are forced
     * true so their old errors clear on this step.
     */
    fun onSendOtp() {
        // validate email
        val validation = ForgotPasswordValidation(
            isEmailValid = Validation.isValidEmail(email),
            isOtpValid = true,
            isNewPasswordValid = true,
            isNewPasswordMatch = true
        )
        _forgotPasswordValidation.value = validation

        // The loading check stops a new request while an earlier one is still marked as running.
        if (!isLoading.value && validation.isEmailValid) {
            _isLoading.value = true
            viewModelScope.launch(dispatchers.io) {
                when (val response = authRepository.forgotPassword(email)) {
                    is NetworkResponse.Error -> OverlayManager.errorOverlay(description = response.message)
                    is NetworkResponse.Success -> {
                        _forgotPasswordState.value = ForgotPasswordState.OTP
                    }
                }
                _isLoading.value = false
            }
        }
    }

    /**
     * Resend skips validation and the loading check, and a success changes no state; the Job is
     * returned so the caller can wait on it or cancel it.
     */
    fun resendClick(): Job = viewModelScope.launch(dispatchers.io) {
        _isLoading.value = true
        when (val response = authRepository.resendVerification(email)) {
            is NetworkResponse.Error -> OverlayManager.errorOverlay(description = response.message)
            is NetworkResponse.Success -> {}
        }
        _isLoading.value = false
    }

    fun onVerifyOtp() {
        // The code is only length-checked here, so "12" stays on the OTP step and "1234" moves on;
        // the server sees it only when onUpdatePassword sends it.
        if (otp.length < 4) return
        _forgotPasswordState.value = ForgotPasswordState.NEW_PASSWORD
    }

    fun onUpdatePassword() {
        // validation of all fields
        val validation = ForgotPasswordValidation(
            Validation.isValidEmail(email),
            otp.length >= 4,
            Validation.isValidPassword(newPassword),
            newPassword == confirmNewPassword
        )

        _forgotPasswordValidation.value = validation
        if (!isLoading.value && validation.isAllValid()) {
            _isLoading.value = true
            viewModelScope.launch(dispatchers.io) {
                when (val response = authRepository.updatePassword(email, newPassword, otp)) {
                    is NetworkResponse.Error -> {
                        OverlayManager.errorOverlay(description = response.message)
                    }
                    is NetworkResponse.Success -> {
                        // Emit suspends until collectors receive the event, so the success overlay
                        // follows its delivery.
                        _sideEffect.emit(
                            ForgotPasswordSideEffect.UpdatePasswordSuccess
                        )
                        OverlayManager.successOverlay(
                            description = UiText.StringResource(R.string.password_update_success)
                        )
                    }
                }
                // Runs after either branch, so the flag clears on both error and success.
                _isLoading.value = false
            }
        }
    }

}
