/*
 * Shows the email sign-up form and connects it to the sign-up view model. SignUpRouter gets the
 * view model from Hilt, reads its form fields and collected state flows, and passes them together
 * with view-model callbacks into SignUpScreen, which holds no state of its own. Button presses go
 * to the view model, and the view model answers through one-off side effects. The router handles
 * those effects by starting Google sign-in, sending the returned token back, or navigating to the
 * profile or verification step.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lorrevio.lorrevio.feature.signup

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.LorrevioIcons
import com.lorrevio.lorrevio.common.GoogleSignIn
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.common.UiText
import com.lorrevio.lorrevio.core.designsystem.button.OptionButton
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryIconButton
import com.lorrevio.lorrevio.core.designsystem.loader.PrimaryOverlayLoading
import com.lorrevio.lorrevio.core.designsystem.textfield.EmailTextField
import com.lorrevio.lorrevio.core.designsystem.textfield.PasswordTextField
import com.lorrevio.lorrevio.core.designsystem.theme.discourageBtnText
import com.lorrevio.lorrevio.core.designsystem.theme.subTitleText
import com.lorrevio.lorrevio.core.designsystem.topbar.LogoTopBar
import com.lorrevio.lorrevio.feature.signup.component.JoinEmailListCheckBox

import kotlinx.coroutines.launch

@Composable
internal fun SignUpRouter(
    navigateToSignIn: () -> Unit,
    navigateToProfile: () -> Unit,
    navigateToVerification: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SignUpViewModel = hiltViewModel(),
) {
    // The context is read once here so the remembered GoogleSignIn is built from the composition's
    // current context.
    val context = LocalContext.current
    // This scope is tied to the router's composition, so a Google sign-in still running is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The remember keeps one GoogleSignIn instance across recompositions, so it is not rebuilt
    // each time the form state changes.
    val googleSignIn = remember {
        GoogleSignIn(context)
    }

    // The Unit key starts this collector once when the router enters composition and never
    // restarts it on recomposition. Each side effect is therefore handled exactly once while the
    // screen is shown.
    LaunchedEffect(key1 = Unit) {
        // The when has no else branch, so adding a new SignUpSideEffect subtype needs a new branch
        // here.
        viewModel.sideEffect.collect {
            when (it) {
                SignUpSideEffect.GoogleSignUp -> {
                    // The sign-in runs in its own coroutine so the collect loop is not blocked
                    // while the Google account UI is open, and later effects can still arrive.
                    scope.launch {
                        // On success the ID token goes back to the view model, which is expected
                        // to emit SocialSignUp when it finishes. On failure an error overlay shows
                        // the throwable's message, or "Unknown error" when the message is null.
                        googleSignIn.signUp().onSuccess { idToken ->
                            viewModel.socialSignUp(idToken)
                        }.onFailure { throwable ->
                            OverlayManager.errorOverlay(
                                description = UiText.DynamicString(throwable.message ?: "Unknown error"),
                            )
                        }
                    }
                }
                is SignUpSideEffect.SocialSignUp -> navigateToProfile()
                is SignUpSideEffect.SignUpSuccess -> navigateToVerification(it.email)
            }
        }
    }

    // Loading state and validation flags are collected in a lifecycle-aware way, so collection
    // pauses while the screen is below the started state.
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val signUpValidation by viewModel.signUpValidation.collectAsStateWithLifecycle()

    // Email, both passwords and the checkbox value are read straight from view-model properties,
    // not collected from flows. The imePadding on the modifier shrinks the screen above the soft
    // keyboard, which lets the focused field scroll into view.
    SignUpScreen(
        signIn = navigateToSignIn,
        signUp = viewModel::signUp,
        showGoogleSignUp = viewModel::showGoogleSignUp,
        onEmailChange = viewModel::onEmailChange,
        onPasswordChange = viewModel::onPasswordChange,
        onConfirmPasswordChange = viewModel::onConfirmPasswordChange,
        joinEmailCheckChanged = viewModel::joinEmailCheckChanged,
        isJoinEmailChecked = viewModel.isJoinEmailChecked,
        email = viewModel.email,
        password = viewModel.password,
        confirmPassword = viewModel.confirmPassword,
        signUpValidation = signUpValidation,
        isLoading = loading,
        modifier = modifier.imePadding(),
    )
}

/**
 * Lays out the whole form from the values and callbacks it is given, with no state of its own
 * apart from scroll and focus. This lets it be previewed or tested without a view model. Results
 * of sign-up or Google sign-up do not come back through this function; they arrive as side effects
 * in the router.
 */
@Composable
internal fun SignUpScreen(
    signIn: () -> Unit,
    signUp: () -> Unit,
    showGoogleSignUp: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    joinEmailCheckChanged: (Boolean) -> Unit,
    isJoinEmailChecked: Boolean,
    email: String,
    password: String,
    confirmPassword: String,
    signUpValidation: SignUpValidation,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The exit-until-collapsed behaviour shrinks the logo top bar as the form scrolls up and
    // expands it again only once the scroll returns to the top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    // The nestedScroll connection passes the Column's scroll deltas to the top bar's scroll
    // behaviour. The zero content insets keep Scaffold from adding system-bar padding to
    // innerPadding, so only the top bar's height is padded and the keyboard inset comes from the
    // router's imePadding.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LogoTopBar(scrollBehavior = scrollBehavior)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // The whole form scrolls as one column, so on small screens or with the keyboard open
            // every field and button stays reachable.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .pointerInput(Unit) {
                        // A tap on empty space in the column clears focus, which closes the
                        // keyboard. Taps on the fields and buttons are handled by those controls
                        // first.
                        detectTapGestures(
                            onTap = {
                                focusManager.clearFocus()
                            },
                        )
                    },
            ) {
                Text(
                    text = stringResource(id = R.string.sign_up),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.displayMedium,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.sign_up_screen_greeting),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.subTitleText,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The field shows its error whenever the view model reports the email as invalid,
                // so the flag's starting value decides whether the error shows before any input.
                EmailTextField(
                    onValueChange = onEmailChange,
                    value = email,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    isError = !signUpValidation.isEmailValid,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The Next IME action moves focus on to the confirm-password field.
                PasswordTextField(
                    value = password,
                    onValueChange = onPasswordChange,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    isError = !signUpValidation.isPasswordValid,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // This second PasswordTextField is reused for confirmation with its own label and
                // a mismatch message. Its error comes from isConfirmMatch, not from password
                // validity, so a confirmation that meets the password rules still shows an error
                // when it differs from the first field.
                PasswordTextField(
                    value = confirmPassword,
                    onValueChange = onConfirmPasswordChange,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    label = stringResource(id = R.string.confirm_password),
                    isError = !signUpValidation.isConfirmMatch,
                    errorMessage = stringResource(id = R.string.passwords_not_match),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Static text telling the user the password rules, which the view model's
                // isPasswordValid check is meant to enforce.
                Text(
                    text = stringResource(R.string.password_criteria),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.subTitleText,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The click only asks the view model to start Google sign-up. The actual account
                // picker is launched by the router when the matching side effect arrives.
                PrimaryIconButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    onClick = showGoogleSignUp,
                    painter = painterResource(id = LorrevioIcons.googleLogo),
                    text = stringResource(id = R.string.sign_up_with_google),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The checkbox value is stored in the view model through joinEmailCheckChanged and
                // read back as isJoinEmailChecked.
                JoinEmailListCheckBox(
                    checked = isJoinEmailChecked,
                    onCheckedChange = joinEmailCheckChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.already_have_account),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.discourageBtnText,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Navigates straight to sign-in through the router's callback, with no call to the
                // view model.
                OptionButton(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp),
                    onClick = signIn,
                    text = stringResource(R.string.sign_in),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Sends the current form to the view model's signUp. A successful sign-up comes
                // back as a SignUpSuccess effect carrying the email, which opens the verification
                // step.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    onClick = signUp,
                    text = stringResource(id = R.string.sign_up),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The overlay is placed after the Column inside the same Box, so it is drawn on top of
            // the form while a request is running.
            if (isLoading) {
                PrimaryOverlayLoading()
            }
        }
    }
}
