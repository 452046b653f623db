/*
 * Shows a full-height, square-cornered bottom sheet that lists every entry in Descriptions, with
 * an apply button pinned at the bottom that passes Descriptions.selected to applyClick. The
 * selection lives in the shared Descriptions object, so the close logic and the button both read
 * the same list. Every close path goes through one check: with nothing selected the sheet is
 * dismissed at once, otherwise a ConfirmationDialog is shown first.
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Description
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.BottomSheetTitle
import com.lorrevio.lorrevio.core.designsystem.bottomsheet.PrimaryBottomSheet
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.feature.createprofile.component.ConfirmationDialog

/**
 * The sheet never hides itself, because confirmValueChange refuses every move to Hidden, so the
 * caller must remove this composable when dismissBottomSheet is called.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckDescribesBottomSheet(
  applyClick: (List<Description>) -> Unit,
  dismissBottomSheet: () -> Unit,
  modifier: Modifier = Modifier,
) {
  var showCloseAlert by remember { mutableStateOf(false) }
  if (showCloseAlert) with(Descriptions) {
    // onOkClick clears the shared selection before dismissing, so a reopened sheet starts empty.
    // onCancelClick only closes the dialog and keeps both the sheet and its choices.
    ConfirmationDialog(
      onOkClick = {
        clearSelected()
        showCloseAlert = false
        dismissBottomSheet()
      },
      onCancelClick = { showCloseAlert = false },
    )
  }

  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
    confirmValueChange = {
      when {
        // Any other target, such as Hidden after a swipe down, falls through to the checks below.
        it == SheetValue.Expanded || it == SheetValue.PartiallyExpanded -> true
        // Returning false keeps the sheet open while the dialog decides. For example, one selected
        // item plus a swipe down raises the dialog instead of hiding the sheet.
        Descriptions.selected.isNotEmpty() -> false.also { showCloseAlert = true }
        else -> false.also { dismissBottomSheet() }
      }
    },
  )

  PrimaryBottomSheet(
    onDismissRequest = dismissBottomSheet,
    modifier = modifier.statusBarsPadding(),
    sheetState = sheetState,
    shape = RoundedCornerShape(0.dp),
    properties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = false),
    content = {
      val keyboardController = LocalSoftwareKeyboardController.current

      BackHandler {
        // Back presses only hide the keyboard here, because dismiss on back press is turned off in
        // the sheet properties.
        keyboardController?.hide()
      }

      BottomSheetTitle(
        closeClick = {
          if (Descriptions.selected.isNotEmpty()) {
            // Uses the same rule as confirmValueChange: choices that are still pending need
            // confirmation before the sheet closes.
            showCloseAlert = true
          } else {
            dismissBottomSheet()
          }
        },
        title = stringResource(R.string.description_bottom_sheet_title),
        modifier = Modifier.fillMaxWidth(),
      )

      Spacer(Modifier.height(6.dp))
      val density = LocalDensity.current
      // The navigation bar inset in pixels is converted to dp
      val bottomPadding = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }

      Box(modifier = Modifier.padding(bottom = bottomPadding)) {
        // The 64dp bottom content padding lets the last item scroll clear of the 64dp button bar
        // that overlays the bottom of this Box.
        LazyColumn(
          modifier = Modifier.height(640.dp),
          contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 64.dp),
          verticalArrangement = Arrangement.spacedBy(6.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          // Each row is keyed by its id, so Compose keeps row state attached to the right
          // description.
          items(
            count = Descriptions.descriptions.size,
            key = { Descriptions.descriptions[it].id },
            itemContent = `ComposableSingletons$CheckDescribesBottomSheetKt`.`lambda-1`,
          )
        }

        // Aligned to BottomCenter, this column overlays the list, and 8 + 48 + 8 dp fill its 64dp
        // height exactly.
        Column(
          modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .height(64.dp)
            .align(Alignment.BottomCenter),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Spacer(Modifier.height(8.dp))

          val parta = stringResource(R.string.apply)

          // Apply stays disabled until at least one description is selected.
          val partb = Descriptions.selected.isNotEmpty()

          val partc = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)

          // Keyed on applyClick, so the same lambda is reused until the callback changes.
          // Descriptions.selected is read on click, not when the lambda is remembered, so the
          // current selection is passed.
          val partd = remember(applyClick) {{ applyClick(Descriptions.selected) }}

          PrimaryButton(
            onClick = partd,
            text = parta,
            modifier = partc,
            enabled = partb,
          )

          Spacer(Modifier.height(8.dp))
        }
      }
    },
  )
}
