/*
 * Connects the verification screen to its view model and then draws it. VerificationRouter
 * collects one-time side effects and, on success, moves on to profile creation. It also reads the
 * loading flag as lifecycle-aware state and passes the view model's email, otp and callbacks into
 * the stateless VerificationScreen. The screen shows, from top to bottom, a title, a description,
 * a PIN row sized from the screen width, a resend timer and an apply button held at the bottom. An
 * overlay loader is drawn above all of it while loading is true.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lorrevio.lorrevio.feature.verification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.loader.PrimaryOverlayLoading
import com.lorrevio.lorrevio.core.designsystem.theme.emailText
import com.lorrevio.lorrevio.core.designsystem.theme.subTitleText
import com.lorrevio.lorrevio.core.designsystem.topbar.LogoTopBar
import com.lorrevio.lorrevio.feature.verification.component.PinInput
import com.lorrevio.lorrevio.feature.verification.component.ResendTimer
import kotlin.math.roundToInt

@Composable
fun VerificationRouter(
    navigateBack: () -> Unit,
    navigateToCreateProfile: () -> Unit,
    modifier: Modifier = Modifier, model: VerificationViewModel = hiltViewModel()
) {
    // Keying the effect on Unit starts the collection once for the time the router is in
    // composition, so recompositions don't restart it. The collection is cancelled when the router
    // leaves composition.
    LaunchedEffect(Unit) {
        model.sideEffect.collect {
            // The only branch here is VerificationSuccess, which triggers navigation to profile
            // creation.
            when (it) {
                VerificationSideEffect.VerificationSuccess -> {
                    navigateToCreateProfile()
                }
            }
        }
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // backgrounded screen stops observing the flag.
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    // The screen gets method references and plain values instead of the view model, so it can be
    // previewed or reused without Hilt.
    VerificationScreen(
        backClick = navigateBack,
        verify = model::verify,
        resendClick = model::resendClick,
        onOtpChange = model::onOtpChange,
        email = model.email,
        otp = model.otp,
        isLoading = isLoading,
        modifier = modifier
    )
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun VerificationScreen(
    backClick: () -> Unit,
    verify: () -> Unit,
    resendClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    email: String,
    otp: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier, topBar = {
        LogoTopBar(Modifier, onBack = backClick)
    }) {
        // Applying the Scaffold's inner padding keeps the content from being drawn under the top
        // bar.
        Box(modifier = Modifier.padding(it)) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    //verification code title
                    text = stringResource(R.string.verification_screen_title),
                    style = MaterialTheme.typography.displayMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    //description
                    text = buildAnnotatedString {
                        val description = stringResource(R.string.verification_screen_desc, email)
                        append(description.substringBefore(email))
                        // Only the e-mail inside this block gets the emailText color; everything
                        // outside it falls back to the subTitleText color set on the Text.
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.emailText
                            )
                        ) {
                            append(email)
                        }
                        append(description.substringAfter(email))
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    letterSpacing = 0.1.sp,
                    color = MaterialTheme.colorScheme.subTitleText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // pin cell size derived from the screen width
                val pinSize = (LocalConfiguration.current.screenWidthDp / 5.15).roundToInt()
                PinInput(
                    otp,
                    onValueChange = onOtpChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(pinSize.dp)
                        .padding(horizontal = 16.dp),
                    boxWidth = pinSize
                )
                Spacer(modifier = Modifier.height(24.dp))
                // align is available here because the call is inside the Column's scope, which
                // centres the timer horizontally.
                ResendTimer(resendClick, Modifier.align(Alignment.CenterHorizontally))

                // The weighted spacer takes up the leftover height, which pushes the apply button
                // and the final 16dp gap to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))
                //apply button
                PrimaryButton(
                    onClick = verify,
                    text = stringResource(R.string.apply),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The loader is declared after the Column in the same Box, so it is drawn on top of
            // the whole screen content.
            if (isLoading) PrimaryOverlayLoading()
        }
    }
}
