/*
 * Shows the email step of password recovery as one field; the caller owns the text and gets each
 * edit through onEmailChange, and the field takes keyboard focus once when it first appears.
 */
package com.lorrevio.lorrevio.feature.forgotpassword.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.core.designsystem.textfield.EmailTextField

@Composable
fun EmailPendingContent(
    email: String,
    onEmailChange: (String) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered so that the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }

    EmailTextField(
        value = email,
        onValueChange = onEmailChange,
        modifier =
            modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        enabled = !isLoading,
    )

    // Keyed on Unit, so focus is requested only on the first composition, after the modifier has
    // attached the requester; later recompositions leave focus alone.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
