/*
 * Shows the step where a new password is typed twice, as two fields whose text and edits belong to
 * the caller. Error states come from the ForgotPasswordValidation passed in, so this code only
 * shows validity and never works it out. The first field takes focus once on entry.
 */
package com.lorrevio.lorrevio.feature.forgotpassword.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.textfield.PasswordTextField
import com.lorrevio.lorrevio.feature.forgotpassword.ForgotPasswordValidation

@Composable
fun NewPasswordContent(
    onNewPasswordChange: (String) -> Unit,
    onConfirmNewPasswordChange: (String) -> Unit,
    validation: ForgotPasswordValidation,
    newPassword: String,
    confirmNewPassword: String,
    modifier: Modifier = Modifier,
) {
    // Attached only to the first field, so that is the one focused on entry.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PasswordTextField(
            value = newPassword,
            onValueChange = onNewPasswordChange,
            modifier =
                Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            placeholder = stringResource(R.string.create_new_password),
            isError = !validation.isNewPasswordValid,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )

        Spacer(Modifier.height(12.dp))

        PasswordTextField(
            value = confirmNewPassword,
            onValueChange = onConfirmNewPasswordChange,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            placeholder = stringResource(R.string.confirm_new_password),
            errorMessage = stringResource(R.string.passwords_not_match),
            isError = !validation.isNewPasswordMatch,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        )

        // Runs once on entering composition, after the requester is attached to the first field,
        // so recompositions while the user types do not pull focus back.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
