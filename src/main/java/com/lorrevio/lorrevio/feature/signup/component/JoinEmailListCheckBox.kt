/*
 * Draws one row pairing a design-system checkbox with the email-list description text, while the
 * caller owns the checked state and receives every toggle through onCheckedChange.
 */
package com.lorrevio.lorrevio.feature.signup.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.checkbox.PrimaryCheckBox
import com.lorrevio.lorrevio.core.designsystem.theme.subTitleText

/**
 * Holds no state of its own, and passes checked and onCheckedChange to PrimaryCheckBox unchanged.
 */
@Composable
fun JoinEmailListCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to the outer row, and vertical centring keeps the box
    // level with the label.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PrimaryCheckBox(checked = checked, onCheckedChange = onCheckedChange)
        Spacer(modifier = Modifier.width(8.dp))
        // The label has no click handling, so tapping it does not toggle the box.
        Text(
            text = stringResource(id = R.string.email_list_desc),
            modifier = Modifier,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.subTitleText,
        )
    }
}
