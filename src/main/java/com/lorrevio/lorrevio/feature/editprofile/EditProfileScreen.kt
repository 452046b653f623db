/*
 * Builds a Jetpack Compose screen for editing a profile. EditProfileRouter takes an
 * EditProfileViewModel from Hilt, collects its sheet and loading flags as lifecycle-aware state,
 * reads its text values as plain properties, and passes both, along with method references for
 * every callback, to the stateless EditProfileScreen. EditProfileScreen lays out a scrolling form
 * of text fields, picker boxes and chip rows. Inside a Box it stacks a loader, three bottom sheets
 * and an unsaved-changes dialog on top of the form. State is split between the view model
 * instance, the shared Descriptions.selected and Genres.selected holders, and the flags
 * showChangesNotSaved and edited, which are read through the EditProfileViewModel class name
 * rather than the instance.
 */
package com.lorrevio.lorrevio.feature.editprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Description
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.core.designsystem.button.ChipButton
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.loader.PrimaryOverlayLoading
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextField
import com.lorrevio.lorrevio.core.designsystem.textfield.transformation.PhoneVisualTransformation
import com.lorrevio.lorrevio.feature.createprofile.bottomsheet.CheckDescribesBottomSheet
import com.lorrevio.lorrevio.feature.createprofile.bottomsheet.CountryBottomSheet
import com.lorrevio.lorrevio.feature.createprofile.bottomsheet.GenresBottomSheet
import com.lorrevio.lorrevio.feature.createprofile.component.ArrowFieldBox
import com.lorrevio.lorrevio.feature.createprofile.component.ConfirmationDialog

/**
 * Connects the view model to the screen. User input flows from the screen's callbacks into view
 * model methods, and the resulting values come back as parameters on the next recomposition. The
 * hiltViewModel default can be overridden when a caller already holds a view model.
 */
@Composable
fun EditProfileRouter(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EditProfileViewModel = hiltViewModel()
) {
    // Side effects emitted by the view model lead back to the previous screen
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so the collector starts once when the router enters
        // composition and is cancelled when it leaves. Any emission triggers navigateBack,
        // whatever its value.
        viewModel.sideEffect.collect {
            navigateBack()
        }
    }
    // Also keyed on Unit, so userDetails runs once each time the router enters composition and is
    // not repeated on ordinary recompositions.
    LaunchedEffect(Unit) {
        viewModel.userDetails()
    }

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so these
    // flags update only while the screen is visible.
    val showCountryBottomSheet by viewModel.showCountryBottomSheet.collectAsStateWithLifecycle()
    val showDescriptionsBottomSheet by viewModel.showDescriptionsBottomSheet.collectAsStateWithLifecycle()
    val showGenresBottomSheet by viewModel.showGenresBottomSheet.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // The text values are read directly from view model properties at each recomposition of the
    // router, while the four flags come from the collected state above.
    EditProfileScreen(
        navigateBack = navigateBack,
        dismissCountryBottomSheet = viewModel::dismissCountryBottomSheet,
        dismissDescriptionBottomSheet = viewModel::dismissDescriptionBottomSheet,
        dismissGenresBottomSheet = viewModel::dismissGenresBottomSheet,
        showDescriptionSheet = viewModel::showDescriptionSheet,
        showCountryPicker = viewModel::showCountryPicker,
        showGenresSheet = viewModel::showGenresSheet,
        applyDescriptions = viewModel::applyDescriptions,
        applyGenres = viewModel::applyGenres,
        onCountryClick = viewModel::onCountryChange,
        onPhoneChange = viewModel::onPhoneChange,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onInstagramChange = viewModel::onInstagramChange,
        onFacebookChange = viewModel::onFacebookChange,
        onTiktokChange = viewModel::onTiktokChange,
        onXChange = viewModel::onXChange,
        onSaveClick = viewModel::onSaveClick,
        instagram = viewModel.instagram,
        facebook = viewModel.facebook,
        tiktok = viewModel.tiktok,
        x = viewModel.x,
        firstName = viewModel.firstName,
        lastName = viewModel.lastName,
        phoneNumber = viewModel.phoneNumber,
        country = viewModel.country,
        showCountryBottomSheet = showCountryBottomSheet,
        showDescribesBottomSheet = showDescriptionsBottomSheet,
        showGenresBottomSheet = showGenresBottomSheet,
        isLoading = isLoading,
        modifier = modifier,
    )
}

/**
 * Stateless: everything it shows arrives as parameters, and every edit is reported through a
 * callback, except the description and genre chips and the unsaved-changes dialog, which read
 * shared holders directly.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditProfileScreen(
    navigateBack: () -> Unit,
    dismissCountryBottomSheet: () -> Unit,
    dismissDescriptionBottomSheet: () -> Unit,
    dismissGenresBottomSheet: () -> Unit,
    showDescriptionSheet: () -> Unit,
    showCountryPicker: () -> Unit,
    showGenresSheet: () -> Unit,
    applyDescriptions: (descriptions: List<Description>) -> Unit,
    applyGenres: (genres: List<Genre>) -> Unit,
    onCountryClick: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onInstagramChange: (String) -> Unit,
    onFacebookChange: (String) -> Unit,
    onTiktokChange: (String) -> Unit,
    onXChange: (String) -> Unit,
    onSaveClick: () -> Unit,
    instagram: String,
    facebook: String,
    tiktok: String,
    x: String,
    firstName: String,
    lastName: String,
    phoneNumber: String,
    country: String,
    showCountryBottomSheet: Boolean,
    showDescribesBottomSheet: Boolean,
    showGenresBottomSheet: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // WindowInsets(0) stops the Scaffold from adding system-bar insets, so the paddings handed to
    // the content carry no status or navigation bar space.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0),
    ) { paddings ->
        val scrollableState = rememberScrollState()
        // A Box is used so that the loader, sheets and dialog, composed after the Column, are
        // drawn on top of the form.
        Box(
            modifier = Modifier.padding(paddings),
            contentAlignment = Alignment.TopStart,
        ) {
            // The remembered scroll state keeps the scroll position across recompositions caused
            // by typing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollableState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(12.dp))
                // isError uses isBlank, so both an empty name and one of only spaces, such as "
                // ", show the required-field support text in error style.
                PrimaryTextField(
                    value = firstName,
                    hint = stringResource(R.string.enter_name),
                    label = stringResource(R.string.first_name),
                    supportText = stringResource(R.string.field_is_required),
                    onValueChange = onFirstNameChange,
                    enabled = true,
                    showSupportText = true,
                    isError = firstName.isBlank(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                )
                Spacer(Modifier.height(12.dp))
                PrimaryTextField(
                    value = lastName,
                    hint = stringResource(R.string.enter_name),
                    label = stringResource(R.string.last_name),
                    supportText = stringResource(R.string.field_is_required),
                    onValueChange = onLastNameChange,
                    enabled = true,
                    showSupportText = true,
                    isError = lastName.isBlank(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                )
                Spacer(Modifier.height(12.dp))
                // PhoneVisualTransformation changes only how the number is displayed;
                // onPhoneChange receives the text as typed, and phoneNumber holds that unformatted
                // value.
                PrimaryTextField(
                    value = phoneNumber,
                    hint = stringResource(R.string.enter_phone_number),
                    label = stringResource(R.string.phone_number),
                    enabled = true,
                    visualTransformation = PhoneVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    onValueChange = onPhoneChange,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                )
                Spacer(Modifier.height(12.dp))
                // Tapping calls showCountryPicker, which raises the country sheet flag; the chosen
                // country then returns through onCountryClick and is shown here as the label.
                ArrowFieldBox(
                    onClick = showCountryPicker,
                    labelText = stringResource(R.string.country),
                    placeholderText = stringResource(R.string.choose),
                    value = country,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(12.dp))
                // The four social fields share the same hint and have no error state, so they are
                // optional and do not affect whether saving is allowed.
                PrimaryTextField(
                    value = instagram,
                    hint = stringResource(R.string.slash_username),
                    label = stringResource(R.string.instagram),
                    enabled = true,
                    onValueChange = onInstagramChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                Spacer(Modifier.height(12.dp))
                PrimaryTextField(
                    value = facebook,
                    hint = stringResource(R.string.slash_username),
                    label = stringResource(R.string.facebook),
                    enabled = true,
                    onValueChange = onFacebookChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                Spacer(Modifier.height(12.dp))
                PrimaryTextField(
                    value = tiktok,
                    hint = stringResource(R.string.slash_username),
                    label = stringResource(R.string.tik_tok),
                    enabled = true,
                    onValueChange = onTiktokChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                Spacer(Modifier.height(12.dp))
                PrimaryTextField(
                    value = x,
                    hint = stringResource(R.string.slash_username),
                    label = stringResource(R.string.x),
                    enabled = true,
                    onValueChange = onXChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                Spacer(Modifier.height(12.dp))
                // The label is always the fixed "choose" string; the current selection appears
                // only in the chip row below.
                ArrowFieldBox(
                    onClick = showDescriptionSheet,
                    labelText = stringResource(R.string.check_all_that_describes_you),
                    placeholderText = stringResource(R.string.choose),
                    value = stringResource(R.string.choose),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(8.dp))
                // Chips are built from Descriptions.selected, a shared holder that is not a
                // parameter, so this row follows whatever the description sheet stores there.
                // Every chip is marked selected and has an empty onClick, so the row is
                // display-only.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        Descriptions.selected.forEach {
                            ChipButton(
                                text = it.title.asString(),
                                selected = true,
                                enabled = true,
                                onClick = {},
                                modifier = Modifier.height(20.dp),
                            )
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))
                ArrowFieldBox(
                    onClick = showGenresSheet,
                    labelText = stringResource(R.string.genres_you_teach),
                    placeholderText = stringResource(R.string.choose),
                    value = stringResource(R.string.choose),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(8.dp))
                // Mirrors the description row but reads Genres.selected, which the genres sheet
                // fills when the user applies a selection.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        Genres.selected.forEach {
                            ChipButton(
                                text = it.title.asString(),
                                selected = true,
                                enabled = true,
                                onClick = {},
                                modifier = Modifier.height(20.dp),
                            )
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))
                // Saving requires at least one genre, at least one description, a non-blank first
                // name, last name and country; phone and social fields are optional. For example,
                // firstName "Ann", lastName " " and a chosen country disable the button, because "
                // " is blank.
                PrimaryButton(
                    onClick = onSaveClick,
                    text = stringResource(R.string.apply),
                    enabled = Genres.selected.isNotEmpty() && Descriptions.selected.isNotEmpty() && firstName.isNotBlank() && lastName.isNotBlank() && country.isNotBlank(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(16.dp))
            }

            // Composed after the Column, so when isLoading is true the overlay covers the whole
            // form.
            if (isLoading)
                PrimaryOverlayLoading()

            // Each sheet is present only while its flag is true; closing it calls the matching
            // view model dismiss method, and choosing a country calls onCountryChange.
            if (showCountryBottomSheet)
                CountryBottomSheet(
                    onCountryClick = onCountryClick,
                    dismissBottomSheet = dismissCountryBottomSheet,
                    modifier = Modifier,
                )

            if (showDescribesBottomSheet)
                // applyDescriptions receives the list of Description values chosen in the sheet.
                CheckDescribesBottomSheet(
                    applyClick = applyDescriptions,
                    dismissBottomSheet = dismissDescriptionBottomSheet,
                    modifier = Modifier,
                )

            if (showGenresBottomSheet)
                // applyGenres receives the list of Genre values chosen in the sheet.
                GenresBottomSheet(
                    applyClick = applyGenres,
                    dismissBottomSheet = dismissGenresBottomSheet,
                    modifier = Modifier,
                )

            // The dialog's visibility comes from EditProfileViewModel.showChangesNotSaved rather
            // than from a parameter. OK clears both isEdited and the flag before navigating back,
            // leaving the screen with the unsaved changes dropped. Cancel only clears the flag,
            // which hides the dialog and keeps the user on the form.
            if (EditProfileViewModel.showChangesNotSaved) {
                ConfirmationDialog(
                    onOkClick = {
                        EditProfileViewModel.isEdited = false
                        EditProfileViewModel.showChangesNotSaved = false
                        navigateBack()
                    },
                    onCancelClick = {
                        EditProfileViewModel.showChangesNotSaved = false
                    },
                    title = stringResource(R.string.changes_not_saved),
                    desc = stringResource(R.string.sure_to_close)
                )
            }
        }
    }
}
