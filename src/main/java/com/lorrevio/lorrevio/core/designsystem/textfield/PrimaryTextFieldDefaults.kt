/*
 * Builds the color sets for the design system's outlined text fields by mapping app theme colors
 * onto OutlinedTextFieldDefaults.colors. colors supplies the standard palette with every slot
 * overridable, and sheetColors reuses it, replacing only the text, container, placeholder and
 * border colors with sheet-specific theme values. Both read MaterialTheme.colorScheme, so they
 * must run inside composition and follow the active theme.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lorrevio.lorrevio.core.designsystem.theme.getError
import com.lorrevio.lorrevio.core.designsystem.theme.getPlaceholderText
import com.lorrevio.lorrevio.core.designsystem.theme.getSheetTextFieldBorder
import com.lorrevio.lorrevio.core.designsystem.theme.getSheetTextFieldContainer
import com.lorrevio.lorrevio.core.designsystem.theme.getSheetTextFieldPlaceHolderText
import com.lorrevio.lorrevio.core.designsystem.theme.getSheetTextFieldText
import com.lorrevio.lorrevio.core.designsystem.theme.getTextFieldBackground
import com.lorrevio.lorrevio.core.designsystem.theme.getTextFieldBorder

object PrimaryTextFieldDefaults {
    /**
     * Each parameter feeds one Material slot; slots not passed, such as focusedBorderColor or
     * cursorColor, keep the library defaults. In the error state the text and placeholder stay
     * onBackground, and only the border and trailing icon take the error color.
     */
    @Composable
    fun colors(
        textColor: Color = MaterialTheme.colorScheme.onBackground,
        unfocusedTextColor: Color = MaterialTheme.colorScheme.onBackground,
        errorTextColor: Color = MaterialTheme.colorScheme.onBackground,
        errorPlaceholderColor: Color = MaterialTheme.colorScheme.onBackground,
        errorColor: Color = getError(),
        containerColor: Color = getTextFieldBackground(MaterialTheme.colorScheme),
        focusedContainerColor: Color = getTextFieldBackground(MaterialTheme.colorScheme),
        placeholderColor: Color = getPlaceholderText(MaterialTheme.colorScheme),
        focusedPlaceholderColor: Color = getPlaceholderText(MaterialTheme.colorScheme),
        borderColor: Color = getTextFieldBorder(MaterialTheme.colorScheme),
        errorBorderColor: Color = getError()
    ) = OutlinedTextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = unfocusedTextColor,
        errorTextColor = errorTextColor,
        focusedContainerColor = focusedContainerColor,
        unfocusedContainerColor = containerColor,
        unfocusedBorderColor = borderColor,
        errorBorderColor = errorBorderColor,
        errorTrailingIconColor = errorColor,
        focusedPlaceholderColor = focusedPlaceholderColor,
        unfocusedPlaceholderColor = placeholderColor,
        errorPlaceholderColor = errorPlaceholderColor
    )

    /**
     * Error colors are not overridden here, so a sheet field in error still shows the getError
     * border and icon over the sheet container. The same sheet text color feeds both textColor and
     * unfocusedTextColor, so text looks the same whether or not the field is focused.
     */
    @Composable
    fun sheetColors() = colors(
        textColor = getSheetTextFieldText(MaterialTheme.colorScheme),
        unfocusedTextColor = getSheetTextFieldText(MaterialTheme.colorScheme),
        containerColor = getSheetTextFieldContainer(MaterialTheme.colorScheme),
        focusedContainerColor = getSheetTextFieldContainer(MaterialTheme.colorScheme),
        placeholderColor = getSheetTextFieldPlaceHolderText(MaterialTheme.colorScheme),
        focusedPlaceholderColor = getSheetTextFieldPlaceHolderText(MaterialTheme.colorScheme),
        borderColor = getSheetTextFieldBorder(MaterialTheme.colorScheme)
    )
}
