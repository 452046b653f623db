/*
 * Builds the first page of the create-profile form as a stateless column holding first name, last
 * name and phone number fields and a country selector. Every value comes in as a parameter, and
 * every edit goes out through a callback. The caller owns the state and must pass updated values
 * back before a field shows a change. Country has no change callback, so it changes only when the
 * caller reacts to showCountryPicker and supplies a new country.
 */
package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextField
import com.lorrevio.lorrevio.core.designsystem.textfield.transformation.PhoneVisualTransformation

@Composable
fun FirstPagerContent(
    firstName: String,
    lastName: String,
    phoneNumber: String,
    country: String,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    showCountryPicker: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The first and last name fields share the enter_name title and differ only in label,
        // value and callback. Both pass isSearchable as true.
        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onFirstNameChange,
            value = firstName,
            title = stringResource(R.string.enter_name),
            label = stringResource(R.string.first_name),
            isReadonly = false,
            isSearchable = true
        )

        Spacer(modifier = Modifier.height(12.dp))

        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onLastNameChange,
            value = lastName,
            title = stringResource(R.string.enter_name),
            label = stringResource(R.string.last_name),
            isReadonly = false,
            isSearchable = true
        )

        Spacer(modifier = Modifier.height(12.dp))

        // PhoneVisualTransformation is a Compose VisualTransformation, so it only changes how the
        // number is displayed. onPhoneChange receives the untransformed text, and phoneNumber is
        // expected in that same unformatted form.
        PrimaryTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onPhoneChange,
            value = phoneNumber,
            title = stringResource(R.string.enter_phone_number),
            label = stringResource(R.string.phone_number),
            isReadonly = false,
            visualTransformation = PhoneVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The arguments before modifier are positional, so their order must match ArrowFieldBox's
        // parameter list. The box gets showCountryPicker as its action and the current country as
        // the value it displays.
        ArrowFieldBox(
            showCountryPicker,
            stringResource(R.string.country),
            stringResource(R.string.choose),
            country,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
