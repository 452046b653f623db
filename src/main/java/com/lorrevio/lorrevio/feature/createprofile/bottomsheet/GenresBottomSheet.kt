/*
 * Shows a full-height modal sheet where the user picks at most three genres, plus an optional
 * free-text "other" genre, and then hands the choice to applyClick. All selection state lives in
 * the shared Genres object, so the chips, the text field and the Apply button read and change
 * Genres.checked, Genres.selected, Genres.isOtherChecked and Genres.otherText directly instead of
 * keeping local state. Dragging the sheet down and tapping the title's close icon follow the same
 * rule. If nothing is selected, the sheet closes at once. Otherwise a confirmation dialog appears
 * first, and confirming it clears the selection before dismissBottomSheet runs.
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.BottomSheetTitle
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.PrimaryBottomSheet
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.feature.createprofile.component.ConfirmationDialog

/**
 * applyClick receives the Genres.selected list as it stands when Apply is tapped;
 * dismissBottomSheet is called after a confirmed discard, or directly when nothing is selected.
 */
@Composable
fun GenresBottomSheet(
    applyClick: (List<Genre>) -> Unit,
    dismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local flag that shows the discard dialog; only the swipe handler and the close icon set it
    // to true, and only when a selection exists.
    var showCloseAlert by remember { mutableStateOf(false) }

    if (showCloseAlert) {
        // Confirming clears the shared selection, hides the dialog and then closes the sheet;
        // cancelling only hides the dialog, so the sheet and its selection stay as they were.
        ConfirmationDialog(
            onConfirmClick = remember(dismissBottomSheet) {
                {
                    Genres.clearSelected()
                    showCloseAlert = false
                    dismissBottomSheet()
                }
            },
            onDismissClick = remember { { showCloseAlert = false } },
        )
    }

    val shape = RoundedCornerShape(0.dp)
    // Acts as a veto on sheet state changes: any target other than Expanded or PartiallyExpanded
    // returns false, so the sheet never animates to hidden on its own. For example, dragging down
    // with two genres selected sets showCloseAlert and returns false, so the sheet springs back
    // while the dialog opens.
    val onSheetValueChange = remember(dismissBottomSheet) {
        { sheetValue: SheetValue ->
            if (sheetValue == SheetValue.Expanded || sheetValue == SheetValue.PartiallyExpanded) {
                true
            } else {
                if (Genres.selected.isNotEmpty()) {
                    showCloseAlert = true
                } else {
                    dismissBottomSheet()
                }
                false
            }
        }
    }
    // Partial expansion is skipped, so the sheet opens fully, and every hide attempt passes
    // through onSheetValueChange above.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = onSheetValueChange,
    )

    // Dismissing on back press is switched off in the properties, so the system back key doesn't
    // close the sheet.
    PrimaryBottomSheet(
        onDismissRequest = dismissBottomSheet,
        modifier = modifier.statusBarsPadding(),
        sheetState = bottomSheetState,
        shape = shape,
        properties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = false),
    ) {
        // The close icon uses the same rule as the swipe handler: with a selection it asks for
        // confirmation, and without one it closes at once.
        BottomSheetTitle(
            onIconClick = remember(dismissBottomSheet) {
                {
                    if (Genres.selected.isNotEmpty()) {
                        showCloseAlert = true
                    } else {
                        dismissBottomSheet()
                    }
                }
            },
            title = stringResource(id = R.string.genres_you_teach_or_sing),
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(6.dp))

        val bottomPadding = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
        // The Box has a fixed height so the Apply bar, aligned to its bottom, sits on top of the
        // end of the list instead of following it.
        Box(
            modifier = Modifier
                .padding(bottom = bottomPadding)
                .height(704.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each index is used in parallel across Genres.genres and Genres.checked, so those
                // two must have matching sizes and order.
                items(Genres.genres.size) { index ->
                    PrimaryFilterChipText(
                        text = Genres.genres[index].name,
                        checked = Genres.checked[index],
                        onCheckChangeClick = remember(index) {
                            {
                                // Unchecking is always allowed, but a new check happens only while
                                // fewer than three values are selected. With three selected, a tap
                                // on an unchecked chip changes nothing, and the chip is also
                                // rendered disabled.
                                if (Genres.checked[index]) {
                                    Genres.checked[index] = false
                                    Genres.selected.remove(Genres.genres[index].value)
                                } else {
                                    if (Genres.selected.size < 3) {
                                        Genres.checked[index] = true
                                        Genres.selected.add(Genres.genres[index].value)
                                    }
                                }

                                // When the list entry whose value is "other" ends up unchecked,
                                // the Other chip below is unchecked too, which also disables its
                                // text field.
                                if (!Genres.checked[index] && Genres.genres[index].value == "other") {
                                    Genres.isOtherChecked = false
                                }
                            }
                        },
                        enabled = (Genres.checked[index] || !(Genres.selected.size >= 3)),
                        borderColor = if (Genres.selected.size >= 3 && !Genres.checked[index]) {
                            // Once three values are selected, every chip that is still unchecked
                            // gets the unselected border, showing that it can't be picked.
                            unselectedColor
                        } else {
                            selectedColor
                        },
                        backGroundColor = if (Genres.checked[index]) selectedColor else MaterialTheme.colorScheme.surface,
                    )
                }

                // The Other row pairs a chip with a text field that takes up the remaining width.
                item(key = "Other") {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Local copy of the typed text, seeded from Genres.otherText when the row
                        // is first composed; each edit writes both copies so the field redraws and
                        // Genres keeps the value.
                        var otherText by remember { mutableStateOf(Genres.otherText) }

                        // Flexible row to allow the text section to grow
                        Row(
                            modifier = Modifier.weight(1f),
                        ) {
                            PrimaryFilterChipText(
                                text = stringResource(id = R.string.others),
                                checked = Genres.isOtherChecked,
                                onCheckChangeClick = remember {
                                    {
                                        // Unchecking Other empties both the local and the shared
                                        // text, so the field comes back blank the next time Other
                                        // is checked.
                                        if (Genres.isOtherChecked) {
                                            Genres.isOtherChecked = false
                                            otherText = ""
                                            Genres.otherText = ""
                                            for (i in 8..8) {
                                                if (Genres.selected.contains(Genres.genres[i].value)) {
                                                    Genres.checked[i] = false
                                                    Genres.selected.remove(Genres.genres[i].value)
                                                    break
                                                }
                                            }
                                        } else {
                                            // Checking Other counts toward the three-value cap and
                                            // marks index 8 of Genres as selected and checked, so
                                            // that entry's chip in the list above also shows as
                                            // checked.
                                            if (Genres.selected.size < 3) {
                                                Genres.isOtherChecked = true
                                                Genres.selected.add(Genres.genres[8].value)
                                                Genres.checked[8] = true
                                            }
                                        }
                                    }
                                },
                                backGroundColor = if (Genres.isOtherChecked) selectedColor else MaterialTheme.colorScheme.surface,
                                enabled = (Genres.isOtherChecked || !(Genres.selected.size >= 3)),
                                borderColor = if (Genres.selected.size >= 3 && !Genres.isOtherChecked) {
                                    unselectedColor
                                } else {
                                    selectedColor
                                },
                            )

                            Spacer(modifier = Modifier.padding(start = 7.dp))

                            // The text field is editable only while Other is checked; its label
                            // colour below follows the same flag.
                            val textFieldEnabled = Genres.isOtherChecked

                            PrimaryOutlinedTextField(
                                value = otherText,
                                onValueChange = {
                                    otherText = it
                                    Genres.otherText = otherText
                                },
                                label = stringResource(id = R.string.specify_genre),
                                singleLine = true,
                                modifier = Modifier
                                    .height(48.dp)
                                    .fillMaxWidth(),
                                enabled = textFieldEnabled,
                                shape = RoundedCornerShape(50),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedBorderColor = Color.Transparent,
                                    unfocusedBorderColor = Color.Transparent,
                                    disabledBorderColor = unselectedColor,
                                    unfocusedLabelColor = if (textFieldEnabled) {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    } else {
                                        MaterialTheme.colorScheme.outline
                                    },
                                ),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done,
                                ),
                            )
                        }
                    }
                }

                // Extra space at the end of the list, so the last rows can scroll clear of the
                // 64dp Apply bar that overlays the bottom of the Box.
                item(key = "BottomSpace") {
                    Spacer(modifier = Modifier.height(60.dp))
                }
            }
            // A fixed bar with a background drawn over the list, holding the Apply button between
            // two 8dp spacers.
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                    .height(64.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Other counts as empty when it is checked but its text is blank or only
                // whitespace.
                val isOtherEmpty =
                    Genres.isOtherChecked && Genres.otherText.isBlank()
                Spacer(modifier = Modifier.height(8.dp))
                val text = stringResource(id = R.string.apply)
                // Apply is enabled only with at least one selected value and no empty Other. For
                // example, selected = [a value, "other"] with otherText "  " gives isOtherEmpty =
                // true, so the button stays disabled.
                val hasSelection = Genres.selected.isNotEmpty() && !isOtherEmpty
                PrimaryButton(
                    onClick = remember(applyClick) {
                        {
                            // Only the list of selected values is passed; the typed Other text
                            // stays in Genres.otherText.
                            applyClick(Genres.selected)
                        }
                    },
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp),
                    enabled = hasSelection,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
