/*
 * Wraps PrimaryTextField as an always-enabled search box that shows a localized search placeholder
 * and a trailing search icon, and uses the sheet color set. The caller owns the text: it passes
 * the current search in and receives each edit through onSearchChanged.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lorrevio.lorrevio.R

@Composable
fun SearchTextField(
    search: String,
    onSearchChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon goes in the end-icon slot with a null contentDescription, so the localized
    // placeholder is the field's only text label. There is no start icon.
    PrimaryTextField(
        onValueChange = onSearchChanged,
        value = search,
        placeholder = stringResource(R.string.search),
        startIcon = null,
        modifier = modifier,
        endIconContentDescription = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        isEnabled = true,
        colors = PrimaryTextFieldDefaults.sheetColors(),
    )
}
