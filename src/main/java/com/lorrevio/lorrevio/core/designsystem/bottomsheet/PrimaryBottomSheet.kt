/*
 * Wraps ModalBottomSheet with the primary drag handle; everything else is passed through from the
 * caller, who also decides when the sheet is shown.
 */
package com.lorrevio.lorrevio.core.designsystem.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Every parameter except the drag handle goes straight to ModalBottomSheet. The default sheetState
 * is remembered in the caller's composition with the library defaults, so the sheet can also rest
 * partially expanded. A caller that needs different sheet behaviour passes its own state, as
 * GenresBottomSheet does with skipPartiallyExpanded and confirmValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrimaryBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet shows for as long as this call stays in composition; onDismissRequest only reports
    // the swipe, back press or scrim tap, and the caller must drop the call to close it. The drag
    // handle is fixed to ComposableSingletonsPrimaryBottomSheetKt.lambda1 and no parameter can
    // change it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        dragHandle = ComposableSingletonsPrimaryBottomSheetKt.lambda1,
        properties = properties,
        content = content,
    )
}
