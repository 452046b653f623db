/*
 * Shows a full-height modal sheet where the user picks a country from a searchable list. The
 * shared Countries object owns both the search text and the list. The search field sends typed
 * text to Countries.onSearchChanged. The rows come from Countries.countries, collected as Compose
 * state, so each new emission redraws the list. Tapping a row passes that country string to
 * onCountryClick. The sheet closes only when dismissBottomSheet runs, either from the title's
 * close button or from the sheet's own onDismiss.
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Countries
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.BottomSheetTitle
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.PrimaryBottomSheet
import com.lorrevio.lorrevio.core.designsystem.textfield.SearchTextField
import com.lorrevio.lorrevio.core.designsystem.theme.primaryTextDisabled

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CountryBottomSheet(
    onCountryClick: (String) -> Unit,
    dismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier
) {
    // skipPartiallyExpanded opens the sheet straight to full height. The zero corner radius and
    // status-bar padding make it fill the screen below the status bar. Turning off
    // dismiss-on-back-press leaves back handling to the BackHandler inside.
    PrimaryBottomSheet(
        onDismissRequest = dismissBottomSheet,
        modifier = modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        shape = RoundedCornerShape(0.dp),
        properties = ModalBottomSheetDefaults.properties(
            shouldDismissOnBackPress = false
        ),
    ) {
        // The controller can be null when no software keyboard controller is available, so hide()
        // is called through a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Back press only hides the keyboard; it does not dismiss the sheet.
        BackHandler {
            keyboardController?.hide()
        }
        // Collection pauses while the lifecycle is below STARTED and resumes with the latest list.
        val countries by Countries.countries.collectAsStateWithLifecycle()
        BottomSheetTitle(
            closeClick = dismissBottomSheet,
            title = stringResource(id = R.string.country),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(6.dp))
        // This composable keeps no search state of its own. Typing updates Countries, and the
        // filtered result comes back through the countries flow collected above.
        SearchTextField(
            search = Countries.search,
            onSearchChanged = Countries::onSearchChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
        // The fixed 640.dp height bounds the list, so it scrolls inside the sheet instead of
        // sizing to its content.
        LazyColumn(
            modifier = Modifier.height(640.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows have no keys, so each one is identified by its position in the current filtered
            // list. The single content type lets every row reuse another row's composition.
            items(
                count = countries.size,
                contentType = { "Text" },
            ) {
                val country = countries[it]
                // A tap only reports the country to the caller. Closing the sheet after a
                // selection is left to the caller.
                Card(
                    onClick = {
                        onCountryClick.invoke(country)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = country,
                            fontSize = 14.sp,
                            lineHeight = 17.sp,
                            color = MaterialTheme.colorScheme.primaryTextDisabled,
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .align(Alignment.CenterStart)
                        )
                    }
                }
            }
            // The trailing spacer is as tall as the navigation-bar inset, so the last country can
            // scroll clear of the system navigation bar.
            item(key = "BottomPadding", content = `ComposableSingletons$CountryBottomSheetKt`.`lambda-1`)
        }
        // This keeps a fixed 20.dp gap between the end of the list and the bottom of the sheet.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
