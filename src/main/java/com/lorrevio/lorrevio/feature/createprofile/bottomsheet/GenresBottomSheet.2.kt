/*
 * The genre sheet for the current Genres model: a checkbox row per genre, an "Other" row whose
 * text field appears while it is ticked, and an Apply button that passes Genres.selected to
 * applyClick. The rows are the item lambdas in ComposableSingletons$GenresBottomSheetKt. Closing
 * works as in CheckDescribesBottomSheet: with a selection a ConfirmationDialog asks first, and
 * confirming clears the ticks. (GenresBottomSheet.kt is an older version for another model and
 * stays out of the build.)
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.BottomSheetTitle
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.PrimaryBottomSheet
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.feature.createprofile.component.ConfirmationDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenresBottomSheet(
    applyClick: (List<Genre>) -> Unit,
    dismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The flag is remembered only while the sheet is in composition, so it starts as false each
    // time the sheet opens.
    var showCloseAlert by remember { mutableStateOf(false) }
    if (showCloseAlert) {
        // OK clears the selection in the shared Genres object before it dismisses, so every reader
        // of Genres.selected sees it empty. Cancel only hides the dialog and leaves the sheet and
        // its ticks as they are.
        ConfirmationDialog(
            onOkClick = {
                Genres.clearSelected()
                showCloseAlert = false
                dismissBottomSheet()
            },
            onCancelClick = { showCloseAlert = false },
        )
    }
    // Every way of closing the sheet goes through this check. With two genres ticked, a swipe down
    // opens the dialog; with none ticked, the sheet is dismissed at once.
    val close = { if (Genres.selected.isNotEmpty()) showCloseAlert = true else dismissBottomSheet() }
    // confirmValueChange returns true only for Expanded and PartiallyExpanded. A move to Hidden is
    // refused, so the sheet stays on screen, and close() then decides between the dialog and
    // dismissing.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            (it == SheetValue.Expanded || it == SheetValue.PartiallyExpanded).also { keep -> if (!keep) close() }
        },
    )
    // Back presses and scrim taps use the same close. statusBarsPadding keeps the sheet below the
    // status bar, and the zero-radius shape gives it square corners.
    PrimaryBottomSheet(
        onDismissRequest = close,
        modifier = modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp),
    ) {
        BottomSheetTitle(
            closeClick = close,
            title = stringResource(R.string.genres_you_teach_or_sing),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(6.dp))
        Box(modifier = Modifier.navigationBarsPadding()) {
            // The list has a fixed height of 640 dp. The Box stacks the button bar over its lower
            // part.
            LazyColumn(
                modifier = Modifier.height(640.dp),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
            ) {
                // The rows are keyed by genre id, so they keep their state when the list changes.
                // LazyColumn throws on duplicate keys, so the ids must be unique.
                items(
                    count = Genres.genres.size,
                    key = { Genres.genres[it].id },
                    itemContent = `ComposableSingletons$GenresBottomSheetKt`.`lambda-1`,
                )
                // The Other row comes after every genre row, under a fixed key.
                item(key = "Other", content = `ComposableSingletons$GenresBottomSheetKt`.`lambda-3`)
                // One more keyed item, BottomSpace, follows the Other row at the end of the list.
                item(key = "BottomSpace", content = `ComposableSingletons$GenresBottomSheetKt`.`lambda-4`)
            }
            // The bar is aligned to the bottom of the Box and drawn over the list. Its 64 dp
            // height is the 8 dp spacer, the 48 dp button and the 8 dp spacer below it.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .height(64.dp)
                    .align(Alignment.BottomCenter),
            ) {
                Spacer(Modifier.height(8.dp))
                // Apply passes the selection as it stands at the click and doesn't close the
                // sheet; the caller decides that. With nothing ticked the button is disabled.
                PrimaryButton(
                    onClick = { applyClick(Genres.selected) },
                    text = stringResource(R.string.apply),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp),
                    // An "Other" that is ticked but left blank can't be applied.
                    enabled = Genres.selected.isNotEmpty() && !(Genres.isOtherChecked && Genres.otherText.isBlank()),
                )
                // The bottom spacer completes the 64 dp bar, so the button sits 8 dp above its
                // lower edge.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
