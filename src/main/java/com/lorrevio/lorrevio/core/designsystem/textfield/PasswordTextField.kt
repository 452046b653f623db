/*
 * Wraps PrimaryTextField as a single-line password input whose masking is local state toggled by a
 * trailing eye icon. Flipping the flag re-derives the visual transformation, so only rendering
 * changes while value and onValueChange still carry the raw text. PasswordVisibilityToggleIcon
 * only reads the flag and reports clicks, leaving the state owned here.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.LorrevioIcons

/**
 * By default the toggle appears only when value has non-whitespace text, so an empty or all-space
 * field such as "   " shows no eye icon; callers can pass showPasswordToggle to override this.
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.password),
    placeholder: String = stringResource(id = R.string.password_at_least_8),
    isError: Boolean = false,
    errorMessage: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    showPasswordToggle: Boolean = value.isNotBlank(),
) {
    // Starts false, so text is masked until the first tap; remember keeps the choice across
    // recompositions but resets it when the composable leaves composition.
    var showPassword by remember { mutableStateOf(false) }
    // Keyed on showPassword, so each toggle rebuilds this block, yielding None for visible text or
    // a new PasswordVisualTransformation for masked text.
    val visualTransformation by remember(showPassword) {
        derivedStateOf {
            if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
        }
    }

    val passwordHelperText = stringResource(id = R.string.enter_password)
    PrimaryTextField(
        onValueChange = onValueChange,
        value = value,
        helperText = passwordHelperText,
        label = label,
        placeholder = placeholder,
        modifier = modifier,
        trailingIcon = {
            if (showPasswordToggle && !isError) {
                // Not drawn while isError is true, even when the field has text.
                PasswordVisibilityToggleIcon(showPassword) {
                    showPassword = !showPassword
                }
            }
        },
        singleLine = true,
        isError = isError,
        errorMessage = errorMessage,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

@Composable
fun PasswordVisibilityToggleIcon(
    showPassword: Boolean,
    onTogglePasswordVisibility: () -> Unit
) {
    val image = if (showPassword) {
        LorrevioIcons.eye
    } else {
        LorrevioIcons.eyeSlash
    }
    // The description names what a tap will do: while the text is shown, it offers to hide it.
    val contentDescription = if (showPassword) "Hide password icon" else "Show password icon"

    IconButton(
        onClick = onTogglePasswordVisibility
    ) {
        Icon(
            painter = painterResource(id = image),
            contentDescription = contentDescription,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
