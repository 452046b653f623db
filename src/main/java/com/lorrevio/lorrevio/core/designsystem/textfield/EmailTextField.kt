/*
 * Wraps PrimaryTextField as a single-line email input. It supplies the localized label and
 * placeholder, and forces the email keyboard type onto the caller's options. It also puts its own
 * focus requester ahead of the caller's modifier. When requestFocus is true, focus is requested
 * once after the field first enters composition.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.lorrevio.lorrevio.R

@Composable
fun EmailTextField(
    onValueChange: (String) -> Unit,
    value: String,
    modifier: Modifier = Modifier,
    errorMessage: String = stringResource(R.string.wrong_email_format),
    isError: Boolean = false,
    enabled: Boolean = true,
    requestFocus: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
) {
    val focusRequester = remember { FocusRequester() }
    val label = stringResource(id = R.string.email)
    val placeholder = stringResource(id = R.string.enter_email)
    // copy keeps the caller's IME action and other settings, but any keyboardType the caller
    // passed is replaced.
    val mOptions = keyboardOptions.copy(keyboardType = KeyboardType.Email)
    val mModifier = Modifier
        .focusRequester(focusRequester)
        .then(modifier)
    PrimaryTextField(
        onValueChange = onValueChange,
        value = value,
        placeholder = placeholder,
        label = label,
        modifier = mModifier,
        errorMessage = errorMessage,
        options = mOptions,
        singleLine = true,
        actions = actions,
        isError = isError,
        enabled = enabled,
    )

    // Keyed on Unit, so it runs only when first composed; a later change of requestFocus to true
    // does not request focus again.
    LaunchedEffect(key1 = Unit) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
}
