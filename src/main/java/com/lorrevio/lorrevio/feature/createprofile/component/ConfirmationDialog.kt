/*
 * Shows a Material 3 alert dialog that asks the user to confirm or cancel, with title and body
 * text that default to a close-confirmation message. The dialog never hides itself and reports the
 * user's choice only through onOkClick and onCancelClick, so the caller owns its visibility and
 * must stop composing it after either callback.
 */
package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.lorrevio.lorrevio.core.designsystem.theme.confirmationDialogCancelBtn
import com.lorrevio.lorrevio.core.designsystem.theme.confirmationDialogOkBtn
import com.lorrevio.lorrevio.core.designsystem.theme.confirmationDialogSubTitle
import com.lorrevio.lorrevio.core.designsystem.theme.confirmationDialogTitle

@Composable
fun ConfirmationDialog(
    onOkClick: () -> Unit, onCancelClick: () -> Unit, title:String="Cancel the selection",
    desc:String="Are you sure you want to close?"
) {
    // Tapping outside the dialog or pressing back goes to onCancelClick, so callers see such a
    // dismissal as the same event as pressing Cancel.
    AlertDialog(
        onDismissRequest = { onCancelClick() },
        confirmButton = {
            TextButton(
                onClick = { onOkClick() }
            ) {
                Text("OK", color = MaterialTheme.colorScheme.confirmationDialogOkBtn)
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onCancelClick() }
            ) {
                Text("Cancel", color = MaterialTheme.colorScheme.confirmationDialogCancelBtn)
            }
        },
        title = { Text(title, color = MaterialTheme.colorScheme.confirmationDialogTitle) },
        text = { Text(desc, color = MaterialTheme.colorScheme.confirmationDialogSubTitle) },

        containerColor = MaterialTheme.colorScheme.background,
    )
}
