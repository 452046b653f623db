/*
 * Runs a three-page profile creation flow in Compose. CreateProfileRouter connects a
 * CreateProfileViewModel to the stateless CreateProfileScreen: it turns the view model's flag and
 * loading flows into state, passes field values and method references down, and scrolls the pager
 * whenever the view model emits a NavigateToPage side effect. The screen shows a title, a subtitle
 * that depends on the page, a pager the user cannot swipe, a page indicator and a button that
 * reports the current page index to onNext, so the view model alone decides when to advance.
 * Bottom sheets and a completion dialog are drawn over the content while their flags are true, and
 * the dialog's action calls navigateToMain.
 */
package com.lorrevio.lorrevio.feature.createprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Description
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.loader.PrimaryOverlayLoading
import com.lorrevio.lorrevio.core.designsystem.pageindicator.PrimaryPageIndicator
import com.lorrevio.lorrevio.core.designsystem.theme.getSubTitleText
import com.lorrevio.lorrevio.core.designsystem.topbar.CloseTopBar
import com.lorrevio.lorrevio.feature.createprofile.bottomsheet.CheckDescribesBottomSheet
import com.lorrevio.lorrevio.feature.createprofile.bottomsheet.CountryBottomSheet
import com.lorrevio.lorrevio.feature.createprofile.bottomsheet.GenresBottomSheet
import com.lorrevio.lorrevio.feature.createprofile.dialog.ProfileCreatedDialog

/**
 * Stateful entry point that owns the pager state and keeps the view model out of
 * CreateProfileScreen, so the screen gets only plain values and lambdas.
 */
@Composable
internal fun CreateProfileRouter(
    closeClick: () -> Unit,
    navigateToMain: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CreateProfileViewModel = hiltViewModel(),
) {
    // The page count is fixed at 3, and the screen relies on this: the subtitle and button label
    // pick their text for pages 1 and 2, and the button's last-page label checks for page 2, so
    // adding a page means updating those checks too.
    val pagerState = rememberPagerState(
        pageCount = {
            3
        },
    )

    // With Unit as the key, collection starts once when the router enters composition and is
    // cancelled when it leaves; side effects other than NavigateToPage are ignored here.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { sideEffect ->
            if (sideEffect is CreateProfileSideEffect.NavigatePager) {
                // collect handles each emission in turn, so a later side effect is not processed
                // until this scroll animation has finished.
                pagerState.animateScrollToPage(sideEffect.page)
            }
        }
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; reading
    // .value below makes the router recompose when any of these flags change.
    val countryBottomSheet = viewModel.showCountryBottomSheet.collectAsStateWithLifecycle()
    val showDescriptionBottomSheet = viewModel.showDescriptionsBottomSheet.collectAsStateWithLifecycle()
    val showGenreBottomSheet = viewModel.showGenresBottomSheet.collectAsStateWithLifecycle()
    val profileCreateDialog = viewModel.showProfileCreatedDialog.collectAsStateWithLifecycle()
    val isLoading = viewModel.isLoading.collectAsStateWithLifecycle()

    CreateProfileScreen(
        closeClick = closeClick,
        navigateToMain = navigateToMain,
        onNext = viewModel::onNext,
        dismissCountryBottomSheet = viewModel::dismissCountryBottomSheet,
        dismissDescriptionBottomSheet = viewModel::dismissDescriptionBottomSheet,
        dismissGenresBottomSheet = viewModel::dismissGenresBottomSheet,
        showDescriptionSheet = viewModel::showDescriptionSheet,
        showCountrySheet = viewModel::showCountrySheet,
        showGenresSheet = viewModel::showGenresSheet,
        applyDescriptions = viewModel::applyDescriptions,
        applyGenres = viewModel::applyGenres,
        onCountryClick = viewModel::onCountryChange,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onPhoneChange = viewModel::onPhoneChange,
        onInstagramChange = viewModel::onInstagramChange,
        onFacebookChange = viewModel::onFacebookChange,
        onTiktokChange = viewModel::onTiktokChange,
        onXChange = viewModel::onXChange,
        pageEnabled = viewModel::pageEnabled,
        isLoading = isLoading.value,
        pagerState = pagerState,
        instagram = viewModel.instagram,
        facebook = viewModel.facebook,
        tiktok = viewModel.tiktok,
        x = viewModel.x,
        firstName = viewModel.firstName,
        lastName = viewModel.lastName,
        phoneNumber = viewModel.phoneNumber,
        country = viewModel.country,
        showCountryBottomSheet = countryBottomSheet.value,
        showDescribesBottomSheet = showDescriptionBottomSheet.value,
        showGenresBottomSheet = showGenreBottomSheet.value,
        showProfileCreatedDialog = profileCreateDialog.value,
        modifier = modifier,
    )
}

/**
 * Fully stateless: every value and callback comes from the caller, so it can be driven by the
 * router or by a preview with fixed arguments.
 */
@Composable
fun CreateProfileScreen(
    closeClick: () -> Unit,
    navigateToMain: () -> Unit,
    onNext: (Int) -> Unit,
    dismissCountryBottomSheet: () -> Unit,
    dismissDescriptionBottomSheet: () -> Unit,
    dismissGenresBottomSheet: () -> Unit,
    showDescriptionSheet: () -> Unit,
    showCountrySheet: () -> Unit,
    showGenresSheet: () -> Unit,
    applyDescriptions: (List<Description>) -> Unit,
    applyGenres: (List<Genre>) -> Unit,
    onCountryClick: (String) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onInstagramChange: (String) -> Unit,
    onFacebookChange: (String) -> Unit,
    onTiktokChange: (String) -> Unit,
    onXChange: (String) -> Unit,
    pageEnabled: (Int) -> Boolean,
    isLoading: Boolean,
    pagerState: PagerState,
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
    showProfileCreatedDialog: Boolean,
    modifier: Modifier = Modifier,
) {
    // CloseTopBar is the screen's only exit before completion; closeClick is passed straight
    // through without touching the view model.
    Scaffold(
        modifier = modifier,
        topBar = {
            CloseTopBar(closeClick = closeClick)
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            // Vertical order is title, subtitle, pager, indicator, button; the pager takes all
            // leftover height through weight(1f), which keeps the indicator and button at the
            // bottom.
            Column {
                Text(
                    text = stringResource(R.string.create_profile_screen_title),
                    style = MaterialTheme.typography.displayMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )

                Spacer(Modifier.height(8.dp))

                // The subtitle follows the pager: page 1 shows the connect text, page 2 shows the
                // tell-us-more text, and page 0 (and any other index) falls to the else branch.
                Text(
                    text = stringResource(
                        id = when (pagerState.currentPage) {
                            1 -> R.string.create_profile_lets_connect
                            2 -> R.string.tell_us_more_about_you
                            else -> R.string.create_profile_screen_desc
                        },
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.getSubTitleText(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )

                // The pager starts after this gap; each page gets 16dp side padding through
                // contentPadding, and pageSpacing keeps a neighbour page from showing at the edge
                // during the animated scroll.
                Spacer(Modifier.height(24.dp))

                // Pages are only changed through the button below.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    pageSize = PageSize.Fill,
                    pageSpacing = 16.dp,
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false,
                ) { page ->
                    CreateProfilePage(
                        page,
                        firstName,
                        lastName,
                        phoneNumber,
                        country,
                        onFirstNameChange,
                        onLastNameChange,
                        onPhoneChange,
                        showCountrySheet,
                        onInstagramChange,
                        onFacebookChange,
                        onTiktokChange,
                        onXChange,
                        instagram,
                        facebook,
                        tiktok,
                        x,
                        showDescriptionSheet,
                        showGenresSheet,
                    )
                }

                // pageCount comes from the pager state, so the indicator always matches the 3
                // pages set in the router.
                PrimaryPageIndicator(
                    currentPage = pagerState.currentPage,
                    pageCount = pagerState.pageCount,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )

                Spacer(Modifier.height(24.dp))

                // The click only reports the current page index; it never scrolls the pager
                // itself. Example: on page 0 the view model receives 0 and, if it moves on, emits
                // NavigateToPage(1), which the router's effect animates.
                PrimaryButton(
                    onClick = {
                        onNext(pagerState.currentPage)
                    },
                    text = stringResource(
                        if (pagerState.currentPage == 2) {
                            // Page 2 is the last page, so the label changes from next to create
                            // profile there.
                            R.string.create_profile
                        } else {
                            R.string.next
                        },
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    enabled = pageEnabled(pagerState.currentPage),
                )

                Spacer(Modifier.height(16.dp))
            }

            when {
                // The overlay is placed after the Column inside the same Box, so it draws on top
                // of the form while loading is true.
                isLoading -> {
                    PrimaryOverlayLoading()
                }
            }
        }

        // The sheets sit outside the padded Box but inside the Scaffold content; each stays shown
        // until its dismiss callback leads the view model to clear its flag.
        if (showCountryBottomSheet) {
            CountryBottomSheet(
                onCountryClick = onCountryClick,
                dismissBottomSheet = dismissCountryBottomSheet,
            )
        }

        // applyDescriptions receives the list chosen in the sheet; closing the sheet is handled
        // only through dismissDescriptionBottomSheet.
        if (showDescribesBottomSheet) {
            CheckDescribesBottomSheet(
                applyClick = applyDescriptions,
                dismissBottomSheet = dismissDescriptionBottomSheet,
            )
        }

        if (showGenresBottomSheet) {
            GenresBottomSheet(
                applyClick = applyGenres,
                dismissBottomSheet = dismissGenresBottomSheet,
            )
        }

        // The dialog offers only one way forward, navigateToMain, and stays shown for as long as
        // the view model's flag is true.
        if (showProfileCreatedDialog) {
            ProfileCreatedDialog(
                onDismissRequest = navigateToMain,
            )
        }
    }
}
