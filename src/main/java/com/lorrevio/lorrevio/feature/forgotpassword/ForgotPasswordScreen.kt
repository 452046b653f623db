/*
 * Runs a three-step password reset as a Compose screen: email, then one-time code, then new
 * password. The router collects the view model's step, validation and loading flows and passes
 * them, along with the field values and callbacks, to a stateless screen. The screen slides in the
 * content for the current step and points its single bottom button at that step's action. Back
 * from the system or the top bar leaves the screen only on the email step and otherwise asks the
 * view model to step back. A successful update arrives as a one-shot side effect that also leaves
 * the screen.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lorrevio.lorrevio.feature.forgotpassword

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.loader.PrimaryOverlayLoading
import com.lorrevio.lorrevio.core.designsystem.theme.getSubTitleText
import com.lorrevio.lorrevio.core.designsystem.topbar.LogoTopBar
import com.lorrevio.lorrevio.feature.forgotpassword.component.EmailPendingContent
import com.lorrevio.lorrevio.feature.forgotpassword.component.NewPasswordContent
import com.lorrevio.lorrevio.feature.forgotpassword.component.OtpContent

/**
 * Wires the view model to the screen and owns navigation out of it; the screen itself never
 * navigates, it only calls the lambdas given here.
 */
@Composable
fun ForgotPasswordRouter(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ForgotPasswordViewModel = hiltViewModel()
) {
    // Keyed on Unit, so the effect starts once when the router enters composition and keeps the
    // same collector across recompositions; it is cancelled when the router leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect {
            when (it) {
                // The only side effect handled is a finished update, which pops this screen
                // exactly as back on the email step does.
                ForgotPasswordSideEffect.UpdatePasswordSuccess -> navigateBack()
            }
        }
    }
    // These three flows are collected only while the lifecycle is at least STARTED, so updates
    // sent in the background show up once the screen is visible again.
    val forgotPasswordState by viewModel.forgotPasswordState.collectAsStateWithLifecycle()
    val forgotPasswordValidation by viewModel.forgotPasswordValidation.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // Mirrors backClick so system back and the top bar arrow act alike; for example, on the OTP
    // step both call onBackPressed instead of popping the screen.
    BackHandler {
        if (forgotPasswordState == ForgotPasswordState.EMAIL) {
            navigateBack()
        } else {
            viewModel.onBackPressed()
        }
    }
    ForgotPasswordScreen(
        backClick = {
            if (forgotPasswordState == ForgotPasswordState.EMAIL) {
                navigateBack()
            } else {
                viewModel.onBackPressed()
            }
        },
        onSendOtp = viewModel::onSendOtp,
        onVerifyOtp = viewModel::onVerifyOtp,
        onUpdatePassword = viewModel::onUpdatePassword,
        onEmailChange = viewModel::onEmailChange,
        onNewPasswordChange = viewModel::onNewPasswordChange,
        onConfirmNewPasswordChange = viewModel::onConfirmNewPasswordChange,
        resendClick = viewModel::resendClick,
        onOtpChange = viewModel::onOtpChange,
        otp = viewModel.otp,
        newPassword = viewModel.newPassword,
        confirmNewPassword = viewModel.confirmNewPassword,
        email = viewModel.email,
        validation = forgotPasswordValidation,
        isLoading = isLoading,
        screenState = forgotPasswordState,
        modifier = modifier
    )
}

/**
 * Holds no state of its own: every value and callback comes in as a parameter, so the same inputs
 * always draw the same screen.
 */
@Composable
fun ForgotPasswordScreen(
    backClick: () -> Unit,
    onSendOtp: () -> Unit,
    onVerifyOtp: () -> Unit,
    onUpdatePassword: () -> Unit,
    onEmailChange: (String) -> Unit,
    onNewPasswordChange: (String) -> Unit,
    onConfirmNewPasswordChange: (String) -> Unit,
    resendClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    otp: String,
    newPassword: String,
    confirmNewPassword: String,
    email: String,
    validation: ForgotPasswordValidation,
    isLoading: Boolean,
    screenState: ForgotPasswordState,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            LogoTopBar(Modifier, backClick)
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(
                        id = R.string.forgot_password_screen_title
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.displayMedium,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(
                        id = R.string.forgot_password_desc
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 20.dp),
                    color = MaterialTheme.colorScheme.getSubTitleText(),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Keyed on screenState, so each step change animates: the new content enters from
                // the right edge (offset +width) while the old content leaves to the left (offset
                // -width), whichever way the step moves.
                AnimatedContent(
                    targetState = screenState, label = "Forgot Password Screen",
                    transitionSpec = {
                        slideInHorizontally { width -> width } togetherWith
                                slideOutHorizontally { width -> -width }
                    },
                ) { state ->
                    when (state) {
                        ForgotPasswordState.OTP -> {
                            OtpContent(
                                resendClick,
                                onOtpChange,
                                otp,
                                Modifier.fillMaxWidth()
                            )
                        }

                        ForgotPasswordState.NEW_PASSWORD -> {
                            NewPasswordContent(
                                onNewPasswordChange,
                                onConfirmNewPasswordChange,
                                validation,
                                newPassword,
                                confirmNewPassword,
                                Modifier.fillMaxWidth()
                            )
                        }

                        // The email step gets only the loading flag, which disables the field while
                        // the code is being requested.
                        ForgotPasswordState.EMAIL -> {
                            EmailPendingContent(
                                email,
                                onEmailChange,
                                isLoading,
                            )
                        }
                    }
                }
                // The weighted spacer takes all height left in the column, which pushes the button
                // and its bottom spacer to the foot of the screen.
                Spacer(modifier = Modifier.weight(1f))
                // remember is keyed on screenState, so the derived label is rebuilt when the step
                // changes: EMAIL gives btn_continue, while OTP and NEW_PASSWORD both give apply.
                val btnText by remember(screenState) {
                    derivedStateOf {
                        when (screenState) {
                            ForgotPasswordState.EMAIL -> R.string.btn_continue
                            else -> R.string.apply
                        }
                    }
                }
                // This when is an expression with no else, so it compiles only because it covers
                // every step; adding a new step requires a branch here.
                val btnClick = when (screenState) {
                    ForgotPasswordState.EMAIL -> onSendOtp
                    ForgotPasswordState.OTP -> onVerifyOtp
                    ForgotPasswordState.NEW_PASSWORD -> onUpdatePassword
                }
                PrimaryButton(
                    onClick = btnClick,
                    text = stringResource(id = btnText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Drawn after the column inside the same Box, so the loader sits on top of the whole
            // form while isLoading is true.
            if (isLoading) {
                PrimaryOverlayLoading()
            }
        }
    }
}
