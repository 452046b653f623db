/*
 * Shows the confirmation after a profile is saved by reusing the shared ErrorDialog with a success
 * title and button label.
 */
package com.lorrevio.lorrevio.feature.createprofile.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.dialog.ErrorDialog

@Composable
@Suppress("FunctionNaming")
fun ProfileCreatedDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismissal goes straight to the caller's callback, which must close the dialog itself.
    ErrorDialog(
        onDismissRequest = onDismissRequest,
        description = stringResource(R.string.operation_successful),
        title = stringResource(R.string.profile_created_successfully),
        modifier = modifier,
        buttonText = stringResource(R.string.success)
    )
}
