/*
 * Shows the one-time-code entry area: a PinInput sized from the current screen width, a centered
 * ResendTimer below it, and automatic focus on the input when first shown. The otp text is held by
 * the caller, which receives edits through onOtpChange and resend taps through resendClick.
 */
package com.lorrevio.lorrevio.feature.forgotpassword.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.feature.verification.component.PinInput
import com.lorrevio.lorrevio.feature.verification.component.ResendTimer
import kotlin.math.roundToInt

@Composable
fun OtpContent(
    resendClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    otp: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered so the same requester survives recomposition; it is attached to the PinInput
        // modifier and used by the effect below.
        val focusRequester = remember { FocusRequester() }
        val configuration = LocalConfiguration.current
        val boxPadding = 16
        val inputWidth = configuration.screenWidthDp
        // Pin box height scales with the screen width
        val sizeOfPinInput = (inputWidth / 5.15).roundToInt()
        PinInput(
            otpValue = otp,
            onValueChange = onOtpChange,
            boxWidth = sizeOfPinInput,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .height(sizeOfPinInput.dp)
                .padding(horizontal = boxPadding.dp)
        )
        Spacer(Modifier.height(24.dp))
        ResendTimer(
            onClick = resendClick,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        // Keyed on Unit, so it runs once when this composable enters composition, after the
        // focusRequester modifier is attached, and not again on recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
