/*
 * Backs a profile-editing form with Compose state for the text fields, flags for three bottom
 * sheets, a loading flag and a one-shot side-effect stream. Every user edit sets the companion's
 * isEdited flag. userDetails() fills the fields from the data store and ticks the matching entries
 * in the Descriptions and Genres singletons. onSaveClick reads the fields and those singletons'
 * current selections into one request and sends it on the io dispatcher. On success it clears the
 * selections and emits ProfileEdited; on error it shows an overlay.
 */
package com.lorrevio.lorrevio.feature.editprofile

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.Description
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.user.UserRepository
import com.lorrevio.lorrevio.data.user.dto.UserDetails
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val userDataStore: UserDataStore,
    private val app: Application,
) : AndroidViewModel(app) {

    /**
     * With no replay or buffer, an emit while nothing collects is dropped, so ProfileEdited
     * reaches the screen only if it is collecting at that moment.
     */
    private val _sideEffect = MutableSharedFlow<EditProfileSideEffect>()
    val sideEffect: SharedFlow<EditProfileSideEffect> = _sideEffect.asSharedFlow()

    /**
     * Companion members are shared by every instance and outlive any one ViewModel, so an edit
     * flag set on one screen stays set until a successful save resets it.
     */
    companion object {
        // Compose state, so composables that read it recompose when it changes; isEdited below is
        // a plain var and triggers nothing.
        var showChangesNotSaved by mutableStateOf(false)
        var isEdited = false
    }

    /////////////////////loading////////////////////
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    ///////////////////////Form fields/////////////////////////////
    var firstName: String by mutableStateOf("Name")
        private set

    var lastName: String by mutableStateOf("Lastname")
        private set

    var phoneNumber: String by mutableStateOf("")
        private set

    var country: String by mutableStateOf("")
        private set

    var instagram: String by mutableStateOf("")
        private set

    var facebook: String by mutableStateOf("")
        private set

    var tiktok: String by mutableStateOf("")
        private set

    var x: String by mutableStateOf("")
        private set

    fun onFirstNameChange(input: String) {
        firstName = input
        isEdited = true
    }

    fun onLastNameChange(input: String) {
        lastName = input
        isEdited = true
    }

    /**
     * Keeps digits only and accepts at most 11 of them. For example, "+1 (555) 123-4567" becomes
     * "15551234567" (11 digits) and is stored. A 12-digit result is rejected, leaving phoneNumber
     * and isEdited unchanged.
     */
    fun onPhoneChange(input: String) {
        val digitsOnly: String = input.filter { it.isDigit() }
        val maxLength = 12
        if (digitsOnly.length < maxLength) {
            phoneNumber = digitsOnly
            isEdited = true
        }
    }

    fun onInstagramChange(input: String) {
        instagram = input
        isEdited = true
    }

    fun onFacebookChange(input: String) {
        facebook = input
        isEdited = true
    }

    fun onTiktokChange(input: String) {
        tiktok = input
        isEdited = true
    }

    fun onXChange(input: String) {
        x = input
        isEdited = true
    }

    /////////country picker//////////////
    private val _showCountryBottomSheet = MutableStateFlow(false)
    val showCountryBottomSheet = _showCountryBottomSheet.asStateFlow()

    private val _showDescriptionsBottomSheet = MutableStateFlow(false)
    val showDescriptionsBottomSheet = _showDescriptionsBottomSheet.asStateFlow()

    private val _showGenresBottomSheet = MutableStateFlow(false)
    val showGenresBottomSheet = _showGenresBottomSheet.asStateFlow()

    //////////////////////userDetails/////////////
    /** current saved profile (source of truth) */
    private val _userDetails = MutableStateFlow<UserDetails?>(null)
    val userDetails: StateFlow<UserDetails?> = _userDetails.asStateFlow()

    fun showCountryPicker() {
        _showCountryBottomSheet.value = true
    }

    fun showDescriptionSheet() {
        _showDescriptionsBottomSheet.value = true }

    fun showGenresSheet() {
        _showGenresBottomSheet.value = true
    }

    fun dismissCountryBottomSheet() {
        _showCountryBottomSheet.value = false
    }

    fun dismissDescriptionBottomSheet() {
        _showDescriptionsBottomSheet.value = false
    }

    fun dismissGenresBottomSheet() {
        _showGenresBottomSheet.value = false
    }

    /**
     * Closes the sheet and marks the form edited; the values sent on save are read from
     * Descriptions.selected, not from this argument.
     */
    fun applyDescriptions(descriptions: List<Description>) {
        _showDescriptionsBottomSheet.value = false
        isEdited = true
    }

    fun applyGenres(genres: List<Genre>) {
        _showGenresBottomSheet.value = false
        isEdited = true
    }

    /**
     * Choosing a country also closes the picker, so no separate dismiss call is needed.
     */
    fun onCountryChange(newCountry: String) {
        this.country = newCountry
        _showCountryBottomSheet.value = false
        isEdited = true
    }

    init {
        loadProfile()
    }

    /**
     * Returns early if no profile has been loaded or a save is already running. The flag is set on
     * the caller's thread before launching, so a second tap in the meantime is ignored.
     */
    fun onSaveClick() {
        val current = userDetails.value ?: return

        if (isLoading.value) return

        _isLoading.value = true

        // Each role is sent as its title resolved against the app context, the same string
        // userDetails() compares against when re-ticking saved roles.
        val selectedDescriptions = Descriptions.selected

        val userRoleDescriptions = selectedDescriptions.map {
            UserRoleDescription(
                role = it.title.asString(app.applicationContext),
                value = it.userInput.value
            )
        }

        val selectedGenres =
            Genres.selected.map { it.title.asString(app.applicationContext) }

        // Build a complete request using current state
        val newDetails = UserDetailsRequest(
            firstName = firstName,
            lastName = lastName,
            phone = phoneNumber,
            country = country,
            instagram = instagram,
            facebook = facebook,
            tiktok = tiktok,
            x = x,
            descriptions = userRoleDescriptions,
            genres = selectedGenres
        )

        // The request runs on the io dispatcher. _isLoading is reset after either response branch,
        // so the save button becomes usable again whether the update succeeded or failed.
        viewModelScope.launch(dispatchers.io) {
            when (val response = userRepository.updateUser(newDetails)) {
                is NetworkResponse.Success -> {
                    // Clearing the shared selections and isEdited after success means the next
                    // screen starts from the saved state with no pending changes.
                    Genres.clearSelected()
                    Descriptions.clearSelected()
                    isEdited = false
                    _sideEffect.emit(EditProfileSideEffect.ProfileEdited)
                }

                is NetworkResponse.Error -> {
                    OverlayManager.errorOverlay(
                        description = response.message
                    )
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Collects the data store for as long as viewModelScope lives. Each emission replaces
     * _userDetails and, when non-null, overwrites every form field on the main dispatcher,
     * discarding unsaved typing. Null optional fields become empty strings. The stored phone is
     * reduced to digits but not length-checked.
     */
    fun userDetails() {
        viewModelScope.launch(dispatchers.io) {
            userDataStore.data.collect {
                val user = it.userDetails
                _userDetails.value = user

                user?.let {
                    withContext(dispatchers.main) {
                        firstName = it.firstName
                        lastName = it.lastName
                        phoneNumber = it.phone?.filter { it -> it.isDigit() } ?: ""
                        country = it.country
                        instagram = it.instagram ?: ""
                        facebook = it.facebook ?: ""
                        tiktok = it.tiktok ?: ""
                        x = it.x ?: ""

                        val userDescriptions = it.descriptions ?: emptyList()
                        val userGenres = it.genres ?: emptyList()

                        // Tick the descriptions and genres whose titles match the saved profile
                        val descriptionsFromApi = userDescriptions.map { it.role }
                        // Matching is by resolved title text. For example, saved genres ["Jazz"]
                        // tick only the Genres entry whose title resolves to "Jazz" in the current
                        // locale; saved names with no matching entry are skipped.
                        val selectedDescriptions = Descriptions.descriptions.filter {
                            descriptionsFromApi.contains(it.title.asString(app.applicationContext))
                        }

                        val selectedGenres = Genres.genres.filter {
                            userGenres.contains(it.title.asString(app.applicationContext))
                        }

                        // Hands the matched lists to the singletons, which the sheets and
                        // onSaveClick read as the current selection; onTickAll toggles, so the
                        // ticks are cleared first and each emission sets the saved ones.
                        Descriptions.clearSelected()
                        Genres.clearSelected()
                        Descriptions.onTickAll(selectedDescriptions)
                        Genres.onTickAll(selectedGenres)
                        // and each saved text goes back into its ticked description
                        selectedDescriptions.forEach { desc ->
                            Descriptions.onInputChange(userDescriptions.first { it.role == desc.title.asString(app.applicationContext) }.value ?: "", desc)
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts the repository fetch on the io dispatcher without reading its result; the form is
     * filled only through the data store collected in userDetails().
     */
    private fun loadProfile() = viewModelScope.launch(dispatchers.io) {
        userRepository.getUser()
    }

}
