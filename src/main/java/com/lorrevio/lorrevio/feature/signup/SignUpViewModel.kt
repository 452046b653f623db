/*
 * Holds the sign-up form state and runs email or social sign-up through the auth repository.
 * Screen input reaches the fields through the change handlers. signUp validates the fields and
 * publishes the result before any request starts. One shared loading flag gates signUp,
 * socialSignUp and showGoogleSignUp, so only one runs at a time, and each clears the flag when it
 * finishes. Outcomes leave as one-shot side effects or, on error, an overlay.
 */
package com.lorrevio.lorrevio.feature.signup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.common.SocialResult
import com.lorrevio.lorrevio.core.validation.Validation
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, so the screen
     * must be collecting when a request finishes.
     */
    private val _sideEffect = MutableSharedFlow<SignUpSideEffect>()
    val sideEffect: SharedFlow<SignUpSideEffect> = _sideEffect.asSharedFlow()

    var email by mutableStateOf("")
        private set

    var password by mutableStateOf("")
        private set

    var confirmPassword by mutableStateOf("")
        private set

    var isJoinEmailChecked by mutableStateOf(true)
        private set

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Starts all true so no field shows an error before the first submit.
     */
    private val _signUpValidation = MutableStateFlow(SignUpValidation(true, true, true))
    val signUpValidation: StateFlow<SignUpValidation> = _signUpValidation.asStateFlow()

    fun signUp() {
        val emailValidation = Validation.isValidEmail(email)
        val passwordValidation = Validation.isValidPassword(password)
        val confirmPasswordValidation = password == confirmPassword
        val validation = SignUpValidation(
            emailValidation,
            passwordValidation,
            confirmPasswordValidation
        )
        // Published before the loading check, so a tap during a running request still refreshes
        // the field errors.
        _signUpValidation.value = validation
        // For example, password "abc12345" with confirm "abc1234" fails only the third check, and
        // no request is sent.
        if (loading.value || !validation.isAllValid) return
        _loading.value = true
        viewModelScope.launch(dispatchers.io) {
            val signUpResponse = authRepository.signUp(email, password, isJoinEmailChecked)
            when (signUpResponse) {
                is NetworkResponse.Error -> {
                    OverlayManager.errorOverlay(description = signUpResponse.message)
                }

                is NetworkResponse.Success -> {
                    _sideEffect.emit(SignUpSideEffect.SignUpSuccess(email))
                }
            }
            // Reached after either branch, so loading clears on error and on success alike.
            _loading.value = false
        }
    }

    fun socialSignUp(socialResult: SocialResult) {
        // Only the loading flag guards this path; the form fields are not validated here.
        if (loading.value) return
        _loading.value = true
        viewModelScope.launch(dispatchers.io) {
            val signUpResponse = authRepository.socialSignUp(
                socialResult.token,
                socialResult.email,
                isJoinEmailChecked
            )
            when (signUpResponse) {
                is NetworkResponse.Error -> {
                    OverlayManager.errorOverlay(description = signUpResponse.message)
                }

                is NetworkResponse.Success -> {
                    _sideEffect.emit(SignUpSideEffect.SocialSignUp(socialResult.email))
                }
            }
            _loading.value = false
        }
    }

    fun onEmailChange(input: String) {
        // Trimming here means leading or trailing spaces never reach validation or the repository,
        // for passwords as well as email.
        email = input.trim()
    }

    fun onPasswordChange(input: String) {
        password = input.trim()
    }

    fun onConfirmPasswordChange(input: String) {
        confirmPassword = input.trim()
    }

    fun joinEmailCheckChanged(checked: Boolean) {
        isJoinEmailChecked = checked
    }

    fun showGoogleSignUp() {
        if (loading.value) return
        _loading.value = true
        // Only emits and waits, so it stays on the scope's default dispatcher; loading clears on
        // the timer, not on any result from the Google flow.
        viewModelScope.launch {
            _sideEffect.emit(SignUpSideEffect.GoogleSignUp)
            // Keep the loading state briefly so repeated taps are ignored
            delay(1000)
            _loading.value = false
        }
    }
}
