/*
 * Draws the primary sheet's drag handle as a 56 by 4 dp bar in the current theme's
 * onSurfaceVariant colour.
 */
package com.lorrevio.lorrevio.core.designsystem.bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Drag handle shown at the top of the primary bottom sheet.
internal object ComposableSingletonsPrimaryBottomSheetKt1 {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun invoke() {
        BottomSheetDefaults.DragHandle(
            modifier = Modifier,
            width = 56.dp,
            height = 4.dp,
            shape = RoundedCornerShape(50),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
