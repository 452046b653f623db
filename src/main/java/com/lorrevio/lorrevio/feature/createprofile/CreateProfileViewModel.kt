/*
 * Collects the data for a three-page profile-creation flow and submits it as one request. Compose
 * state holds the name, phone, country and social-media text. StateFlows hold the chosen
 * descriptions and genres, the open bottom sheets, the loading flag and the success dialog. The
 * screen calls the change handlers, asks pageEnabled whether the current page may advance, and
 * calls onNext. onNext either emits a pager navigation side effect or, on the last page, builds a
 * UserDetailsRequest from all the collected state and sends it through UserRepository.
 */
package com.lorrevio.lorrevio.feature.createprofile

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.billing.GooglePlaySubManager
import com.lorrevio.lorrevio.billing.RevenueCatManager
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.Description
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.subscription.SubscriptionRepository
import com.lorrevio.lorrevio.data.user.UserRepository
import com.lorrevio.lorrevio.data.user.dto.UserDetailsRequest
import com.lorrevio.lorrevio.data.user.dto.UserRoleDescription
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CreateProfileViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val googlePlaySubManager: GooglePlaySubManager,
    private val app: Application
) : AndroidViewModel(app) {
    /**
     * With no replay and no buffer, an emitted navigation event reaches only collectors that are
     * active at that moment. If nothing is collecting, the event is dropped.
     */
    private val _sideEffect = MutableSharedFlow<CreateProfileSideEffect>()
    val sideEffect: SharedFlow<CreateProfileSideEffect> = _sideEffect.asSharedFlow()

    /**
     * Each text field has a private setter, so only the on…Change handlers below can write it. The
     * screen can read it and is recomposed when it changes.
     */
    var firstName by mutableStateOf("")
        private set

    var lastName by mutableStateOf("")
        private set

    var phoneNumber by mutableStateOf("")
        private set

    var country by mutableStateOf("")
        private set

    /**
     * Set only for the duration of createProfile's request. createProfile checks it to ignore a
     * second submission while one is running.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Description
     */
    private val _descriptions = MutableStateFlow<List<Description>>(emptyList())
    val descriptions: StateFlow<List<Description>> = _descriptions.asStateFlow()

    /**
     * Genre
     */
    private val _genres = MutableStateFlow<List<Genre>>(emptyList())
    val genres: StateFlow<List<Genre>> = _genres.asStateFlow()

    /**
     * Bottom sheets
     */
    private val _showCountryBottomSheet = MutableStateFlow(false)
    val showCountryBottomSheet: StateFlow<Boolean> = _showCountryBottomSheet.asStateFlow()

    private val _showDescriptionsBottomSheet = MutableStateFlow(false)
    val showDescriptionsBottomSheet: StateFlow<Boolean> = _showDescriptionsBottomSheet.asStateFlow()

    private val _showGenresBottomSheet = MutableStateFlow(false)
    val showGenresBottomSheet: StateFlow<Boolean> = _showGenresBottomSheet.asStateFlow()

    /**
     * Dialog
     */
    private val _showProfileCreatedDialog = MutableStateFlow(false)
    val showProfileCreatedDialog: StateFlow<Boolean> = _showProfileCreatedDialog.asStateFlow()

    /**
     * Runs when the view model is constructed. It only starts a background subscription lookup and
     * reads none of the social-media properties declared below it.
     */
    init {
        getSubInfo()
    }

    /**
     * Social media
     */
    var instagram by mutableStateOf("")
        private set

    var facebook by mutableStateOf("")
        private set

    var tiktok by mutableStateOf("")
        private set

    var x by mutableStateOf("")
        private set

    /**
     * Page 0 needs first name, last name and country. Phone is not checked. Page 1 holds the
     * optional social links, so it is always enabled. Page 2 needs at least one description and
     * one genre. Any other index, for example 3, returns false.
     */
    fun pageEnabled(currentPage: Int): Boolean {
        return when (currentPage) {
            0 -> {
                firstName.isNotBlank() && lastName.isNotBlank() && country.isNotBlank()
            }

            1 -> {
                true
            }

            2 -> {
                descriptions.value.isNotEmpty() && genres.value.isNotEmpty()
            }

            else -> false
        }
    }

    fun onFirstNameChange(input: String) {
        // An input of 20 or more characters is rejected outright, so the field keeps its previous
        // value instead of being truncated. The limit is therefore 19 characters.
        if (input.length < 20) firstName = input
    }

    fun onLastNameChange(input: String) {
        if (input.length < 20) lastName = input
    }

    fun onPhoneChange(input: String) {
        // Allows at most 11 characters. A longer input leaves the old number in place.
        if (input.length < 12) phoneNumber = input
    }

    fun onCountryChange(newCountry: String) {
        // Picking a country from the sheet also closes that sheet, so the screen needs no separate
        // dismiss call.
        country = newCountry
        _showCountryBottomSheet.update { false }
    }

    fun onInstagramChange(input: String) {
        instagram = input
    }

    fun onFacebookChange(input: String) {
        facebook = input
    }

    fun onTiktokChange(input: String) {
        tiktok = input
    }

    fun onXChange(input: String) {
        x = input
    }

    /**
     * Does not check pageEnabled itself. On pages 0 and 1 it emits the next index, for example
     * page 1 goes to 2. On page 2 it submits the profile. Any other page does nothing.
     */
    fun onNext(currentPage: Int) {
        when (currentPage) {
            0, 1 -> {
                viewModelScope.launch {
                    _sideEffect.emit(CreateProfileSideEffect.NavigatePager(currentPage + 1))
                }
            }

            2 -> {
                // Create profile
                createProfile()
            }
        }
    }

    /**
     * bottom sheets
     */
    fun showCountrySheet() {
        _showCountryBottomSheet.update { true }
    }

    fun showDescriptionSheet() {
        _showDescriptionsBottomSheet.update { true }
    }

    fun showGenresSheet() {
        _showGenresBottomSheet.update { true }
    }

    fun dismissCountryBottomSheet() {
        _showCountryBottomSheet.update { false }
    }

    fun dismissDescriptionBottomSheet() {
        _showDescriptionsBottomSheet.update { false }
    }

    fun dismissGenresBottomSheet() {
        _showGenresBottomSheet.update { false }
    }

    /**
     * Replaces the whole selection with the sheet's result rather than merging it, then closes the
     * sheet.
     */
    fun applyDescriptions(descriptions: List<Description>) {
        _descriptions.update { descriptions }
        _showDescriptionsBottomSheet.update { false }
    }

    fun applyGenres(genres: List<Genre>) {
        _genres.update {
            genres
        }
        _showGenresBottomSheet.update { false }
    }

    private fun createProfile() {
        // Ignores the call while a previous request is still loading.
        if (!_isLoading.compareAndSet(false, true)) return
        viewModelScope.launch(dispatchers.io) {
            // Titles are resolved to text through the application context. The description text is
            // read from each item's userInput at the moment of submission.
            val descriptions = descriptions.value.map {
                UserRoleDescription(
                    role = it.title.asString(app.applicationContext),
                    value = it.userInput.value
                )
            }
            val genres = genres.value.map {
                it.title.asString(app.applicationContext)
            }
            val createUserRequest = UserDetailsRequest(
                firstName = firstName,
                lastName = lastName,
                phone = phoneNumber,
                country = country,
                instagram = instagram,
                facebook = facebook,
                tiktok = tiktok,
                x = x,
                descriptions = descriptions,
                genres = genres
            )
            val result = userRepository.createUser(createUserRequest)
            when (result) {
                is NetworkResponse.Error -> {
                    // On error the overlay shows the server message. The entered fields and
                    // selections are kept, so the user can submit again.
                    OverlayManager.errorOverlay(
                        description = result.message
                    )
                }

                is NetworkResponse.Success -> {
                    // On success, the returned userId becomes the RevenueCat customer id. The
                    // shared genre and description selections are then cleared and the
                    // profile-created dialog is shown.
                    val userData = result.data
                    // update revcat id
                    RevenueCatManager.setCustomerId(userData.userId)
                    // clear selected descriptions and genres
                    Genres.clearSelected()
                    Descriptions.clearSelected()
                    _showProfileCreatedDialog.update { true }
                }
            }
            // Runs after either branch, which allows another submission.
            _isLoading.update { false }
        }
    }

    /**
     * Queries the current Google Play subscriptions off the main thread. It only logs when the
     * list is non-empty and stores nothing.
     */
    private fun getSubInfo() {
        viewModelScope.launch(dispatchers.io) {
            val has = googlePlaySubManager.currentSubscription()
            if (has.isNotEmpty()) {
                Timber.tag("GooglePlaySubs").d("Has subscriptions")
            }
        }
    }
}
