/*
 * Drives a sign-in screen: it holds the typed email and password as Compose state, validates them,
 * and calls the auth repository on the IO dispatcher for password or social sign-in. Both paths
 * share one isLoading flag that blocks a second request while one runs and is cleared on every
 * outcome. On success with a profile it sets the billing customer id and fetches the user, then
 * emits a SignInSuccess side effect; failures show an error overlay instead. showSocialSignIn only
 * tells the UI, through the side-effect flow, to start the Google flow whose result later feeds
 * socialSignIn.
 */
package com.lorrevio.lorrevio.feature.signin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorrevio.lorrevio.billing.RevenueCatManager
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.common.SocialResult
import com.lorrevio.lorrevio.core.validation.Validation
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.auth.AuthRepository
import com.lorrevio.lorrevio.data.user.UserRepository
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
class SignInViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * With no replay or buffer, an emit suspends until current collectors receive the event, and
     * an event emitted with no collector is dropped rather than replayed later.
     */
    private val _sideEffect = MutableSharedFlow<SignInSideEffect>()
    val sideEffect: SharedFlow<SignInSideEffect> = _sideEffect.asSharedFlow()
    var email by mutableStateOf("")
        private set
    var password by mutableStateOf("")
        private set
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Starts with both fields marked valid so no error shows before the first submit.
     */
    private val _signInValidation =
        MutableStateFlow(SignInValidation(true, true))
    val signInValidation: StateFlow<SignInValidation> = _signInValidation.asStateFlow()

    fun onEmailChange(input: String) {
        email = input
    }

    fun onPasswordChange(input: String) {
        password = input
    }

    fun signIn() {
        // Validation is recomputed and published on every call, even while a request runs, so
        // error state always matches the latest input.
        val validation =
            SignInValidation(Validation.isValidEmail(email), Validation.isValidPassword(password))
        _signInValidation.value = validation
        // A request starts only when none is in flight and the validation reports every field
        // valid.
        if (isLoading.value.not() && validation.isAllValid) {
            _isLoading.value = true
            viewModelScope.launch(dispatchers.io) {
                when (val response = authRepository.signIn(email, password)) {
                    is NetworkResponse.Error -> {
                        OverlayManager.errorOverlay(description = response.message)
                        _isLoading.value = false
                    }

                    is NetworkResponse.Success -> {
                        val isVerified = response.data.isVerified
                        val hasProfile = response.data.hasProfile
                        val userId = response.data.userId
                        // A user without a profile skips both calls, and for one with a profile
                        // they run before the success event goes out.
                        if (hasProfile) {
                            RevenueCatManager.setCustomerId(userId)
                            userRepository.getUser()
                        }
                        _sideEffect.emit(SignInSideEffect.SignInSuccess(isVerified, hasProfile, email))
                        // Cleared only after the emit returns, which waits for collectors to take
                        // the event.
                        _isLoading.value = false
                    }
                }
            }
        }
    }

    fun socialSignIn(socialResult: SocialResult) {
        // Same in-flight guard as signIn but without input validation, since the token and email
        // come from the social provider result.
        if (isLoading.value) return
        _isLoading.value = true
        viewModelScope.launch(dispatchers.io) {
            when (val response =
                authRepository.socialSignIn(socialResult.token, socialResult.email)) {
                is NetworkResponse.Error -> {
                    OverlayManager.errorOverlay(description = response.message)
                    _isLoading.value = false
                }

                is NetworkResponse.Success -> {
                    val isVerified = response.data.isVerified
                    val hasProfile = response.data.hasProfile
                    val userId = response.data.userId
                    if (hasProfile) {
                        RevenueCatManager.setCustomerId(userId)
                        userRepository.getUser()
                    }
                    // The event carries the social provider's email together with the server's
                    // verified and profile flags.
                    _sideEffect.emit(
                        SignInSideEffect.SignInSuccess(
                            isVerified,
                            hasProfile,
                            socialResult.email
                        )
                    )
                    _isLoading.value = false
                }
            }
        }
    }

    fun showSocialSignIn() {
        if (isLoading.value) return
        _isLoading.value = true
        // Runs on the scope's default dispatcher, as no network call is made here.
        viewModelScope.launch {
            _sideEffect.emit(SignInSideEffect.GoogleSignIn)
            // Keeps loading set for one second after the event, so repeated taps during the
            // hand-off to the Google flow are ignored.
            delay(1000L)
            _isLoading.value = false
        }
    }
}
