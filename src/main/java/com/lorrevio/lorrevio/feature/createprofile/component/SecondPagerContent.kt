/*
 * Builds the second create-profile page: four username fields for Instagram, Facebook, TikTok and
 * X, stacked top to bottom with 12 dp gaps. Like the first page, it holds no state. Each field
 * shows the string passed in and reports edits through its matching callback, so the caller must
 * store each value and pass it back. Unlike FirstPagerContent, the callbacks come before the
 * values in the parameter list.
 */
package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextField

@Composable
fun SecondPagerContent(
    onInstagramChange: (String) -> Unit,
    onFacebookChange: (String) -> Unit,
    onTiktokChange: (String) -> Unit,
    onXChange: (String) -> Unit,
    instagram: String,
    facebook: String,
    tiktok: String,
    x: String,
    modifier: Modifier = Modifier,
) {
    // The Column takes the caller's modifier, while each field applies its own fillMaxWidth. As a
    // result, field width follows whatever width the caller gives the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // All four fields share the slash_username title and differ only in label, value and
        // callback. None passes a keyboard type or visual transformation, so those are left to
        // PrimaryTextField's defaults.
        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onInstagramChange,
            value = instagram,
            title = stringResource(R.string.slash_username),
            label = stringResource(R.string.instagram),
            isReadonly = false
        )

        Spacer(modifier = Modifier.height(12.dp))

        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onFacebookChange,
            value = facebook,
            title = stringResource(R.string.slash_username),
            label = stringResource(R.string.facebook),
            isReadonly = false
        )

        Spacer(modifier = Modifier.height(12.dp))

        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onTiktokChange,
            value = tiktok,
            title = stringResource(R.string.slash_username),
            label = stringResource(R.string.tik_tok),
            isReadonly = false
        )

        Spacer(modifier = Modifier.height(12.dp))

        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onXChange,
            value = x,
            title = stringResource(R.string.slash_username),
            label = stringResource(R.string.x),
            isReadonly = false
        )
    }
}
