/*
 * Picks which of three page layouts to show from the pager index and routes the shared profile
 * fields and callbacks to it. Page 0 covers name, phone and country, page 1 the four social
 * handles, and page 2 only opens the description and genres sheets. The caller owns all field
 * values, and each page only reads them and reports edits through the callbacks.
 */
package com.lorrevio.lorrevio.feature.createprofile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorrevio.lorrevio.feature.createprofile.component.FirstPagerContent
import com.lorrevio.lorrevio.feature.createprofile.component.SecondPagerContent
import com.lorrevio.lorrevio.feature.createprofile.component.ThirdPagerContent

// Content of a single page of the create-profile pager
@Composable
internal fun PagerScope.CreateProfilePage(
    page: Int,
    firstName: String,
    lastName: String,
    phoneNumber: String,
    country: String,
    onFirstNameChange: Function1<String, Unit>,
    onLastNameChange: Function1<String, Unit>,
    onPhoneChange: Function1<String, Unit>,
    showCountrySheet: Function0<Unit>,
    onInstagramChange: Function1<String, Unit>,
    onFacebookChange: Function1<String, Unit>,
    onTiktokChange: Function1<String, Unit>,
    onXChange: Function1<String, Unit>,
    instagram: String,
    facebook: String,
    tiktok: String,
    x: String,
    showDescriptionSheet: Function0<Unit>,
    showGenresSheet: Function0<Unit>
) {
    // Any index other than 0, 1 or 2 renders nothing, so the pager's page count must not exceed
    // three.
    when (page) {
        0 -> {
            // Each page gets the full width so it spans the pager.
            FirstPagerContent(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                country = country,
                onFirstNameChange = onFirstNameChange,
                onLastNameChange = onLastNameChange,
                onPhoneChange = onPhoneChange,
                showCountryPicker = showCountrySheet,
                modifier = Modifier.fillMaxWidth()
            )
        }
        1 -> {
            SecondPagerContent(
                onInstagramChange = onInstagramChange,
                onFacebookChange = onFacebookChange,
                onTiktokChange = onTiktokChange,
                onXChange = onXChange,
                instagram = instagram,
                facebook = facebook,
                tiktok = tiktok,
                x = x,
                modifier = Modifier.fillMaxWidth()
            )
        }
        2 -> {
            // This page receives no field values, only the two sheet openers, passed by position,
            // so their order must match its parameter order.
            ThirdPagerContent(
                showDescriptionSheet,
                showGenresSheet,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
