/*
 * The design system's outlined text field, which the other text fields wrap. Callers name some
 * inputs differently (placeholder, hint or title; errorMessage or errorText; options or
 * keyboardOptions; actions or keyboardActions; enabled or isEnabled; trailingIcon or
 * endIconContentDescription; colors or colorScheme), so each pair is accepted and read as one.
 * Below the field it shows the error message while isError is set, else supportText when
 * showSupportText is set, else helperText. isSearchable puts the search icon at the start.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun PrimaryTextField(
    onValueChange: (String) -> Unit,
    value: String,
    placeholder: String? = null,
    label: String? = null,
    modifier: Modifier = Modifier,
    hint: String? = null,
    title: String? = null,
    errorMessage: String? = null,
    errorText: String? = errorMessage,
    supportText: String? = null,
    showSupportText: Boolean = false,
    helperText: String? = null,
    options: KeyboardOptions = KeyboardOptions.Default,
    keyboardOptions: KeyboardOptions = options,
    actions: KeyboardActions = KeyboardActions.Default,
    keyboardActions: KeyboardActions = actions,
    singleLine: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    isEnabled: Boolean = enabled,
    isReadonly: Boolean = false,
    isSearchable: Boolean = false,
    startIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    endIconContentDescription: (@Composable () -> Unit)? = trailingIcon,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = PrimaryTextFieldDefaults.colors(),
    colorScheme: TextFieldColors = colors,
) {
    val shownPlaceholder = placeholder ?: hint ?: title
    val supportingText = when {
        isError && errorText != null -> errorText
        showSupportText -> supportText
        else -> helperText
    }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEnabled,
        readOnly = isReadonly,
        label = label?.let { { Text(it) } },
        placeholder = shownPlaceholder?.let { { Text(it) } },
        leadingIcon = if (isSearchable) searchIconLambda else startIcon,
        trailingIcon = endIconContentDescription,
        supportingText = supportingText?.let { { Text(it) } },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        colors = colorScheme,
    )
}
