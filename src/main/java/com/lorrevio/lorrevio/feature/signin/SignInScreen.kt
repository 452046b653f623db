/*
 * Renders the sign-in form and routes its outcomes. SignInRouter gets SignInViewModel from Hilt,
 * collects its one-shot side effects to navigate or to run Google sign-in, and reads the loading
 * and validation flows with lifecycle awareness. It then passes view-model callbacks and the
 * current field values into SignInScreen. SignInScreen holds no state of its own: it only draws
 * the form and reports taps and text changes back up, so all sign-in logic stays in the view model
 * and the router.
 */
package com.lorrevio.lorrevio.feature.signin

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
import com.lorrevio.lorrevio.core.designsystem.text.ForgotPasswordText
import com.lorrevio.lorrevio.core.designsystem.textfield.EmailTextField
import com.lorrevio.lorrevio.core.designsystem.textfield.PasswordTextField
import com.lorrevio.lorrevio.core.designsystem.theme.discourageBtnText
import com.lorrevio.lorrevio.core.designsystem.theme.subTitleText

/**
 * Stateful entry point: it owns the GoogleSignIn helper and the side-effect collector, and turns
 * navigation events into the supplied navigate callbacks.
 */
@Composable
fun SignInRouter(
    navigateToSignUp: () -> Unit,
    navigateToForgotPassword: () -> Unit,
    navigateToCreateProfile: () -> Unit,
    navigateToVerify: (String) -> Unit,
    navigateToMain: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SignInViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // remember keeps one GoogleSignIn across recompositions, built from the context present at
    // first composition.
    val googleSignIn = remember { GoogleSignIn(context) }

    // Keyed on Unit, the collector starts once when the router enters composition and is not
    // restarted by recomposition; it is cancelled when the router leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                is SignInSideEffect.SignInSuccess -> {
                    // Verification is checked before profile, so an unverified user with no
                    // profile goes to verification with their email. Only a verified user with a
                    // profile reaches main.
                    when {
                        !sideEffect.isVerified -> navigateToVerify(sideEffect.email)
                        !sideEffect.hasProfile -> navigateToCreateProfile()
                        else -> navigateToMain()
                    }
                }

                // The Google flow runs inside the collecting coroutine, so later side effects are
                // handled only after it returns.
                SignInSideEffect.GoogleSignIn -> {
                    val account = googleSignIn.signIn()
                    // The result is a Kotlin Result: on success the account goes to the view
                    // model; on failure exceptionOrNull is non-null and an error overlay is shown
                    // instead. Exactly one of the two branches runs.
                    if (account.isSuccess) viewModel.socialSignIn(account.getOrThrow())
                    val error = account.exceptionOrNull()
                    if (error != null) OverlayManager.errorOverlay(
                        description = UiText.DynamicString(error.message ?: "Unknown error")
                    )
                }
            }
        }
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes on return, so the overlay and error flags reflect the latest values.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val signInValidation by viewModel.signInValidation.collectAsStateWithLifecycle()

    // The Google button is wired to showSocialSignIn rather than to googleSignIn itself; the
    // actual Google flow runs only in the GoogleSignIn side-effect branch above.
    SignInScreen(
        signIn = viewModel::signIn,
        signUp = navigateToSignUp,
        googleSignIn = viewModel::showSocialSignIn,
        forgotPassword = navigateToForgotPassword,
        onEmailChange = viewModel::onEmailChange,
        onPasswordChange = viewModel::onPasswordChange,
        email = viewModel.email,
        password = viewModel.password,
        isLoading = isLoading,
        signInValidation = signInValidation,
        modifier = modifier,
    )
}

/**
 * Stateless form: every value comes in as a parameter and every user action goes out through a
 * callback, which lets it be previewed or tested without a view model.
 */
@Composable
fun SignInScreen(
    signIn: () -> Unit,
    signUp: () -> Unit,
    googleSignIn: () -> Unit,
    forgotPassword: () -> Unit,

    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    email: String,
    password: String,

    isLoading: Boolean,
    signInValidation: SignInValidation,

    modifier: Modifier = Modifier,
) {

    // Read here so the tap handler below can drop focus from whichever field holds it.
    val focusManager = LocalFocusManager.current

    Scaffold(
        modifier = modifier,
        topBar = {},
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {

            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // A tap on empty space in the column clears focus, which also hides the
                        // soft keyboard.
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.sign_in),
                    style = MaterialTheme.typography.displayMedium,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.sign_in_screen_greeting),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.subTitleText,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                Spacer(modifier = Modifier.height(24.dp))

                // isError is the negation of the validation flag, so the field shows its error
                // look only when the view model marks the email invalid.
                EmailTextField(
                    onValueChange = onEmailChange,
                    value = email,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    isError = !signInValidation.isEmailValid,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    ),
                )

                Spacer(modifier = Modifier.height(12.dp))

                // ImeAction.Done on the password after Next on the email gives the keyboard a
                // next-then-done order. Neither action is handled here, so Done does not start
                // sign-in by itself.
                PasswordTextField(
                    value = password,
                    onValueChange = onPasswordChange,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    isError = !signInValidation.isPasswordValid,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                )

                Spacer(modifier = Modifier.height(12.dp))

                ForgotPasswordText(
                    onClick = forgotPassword,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(16.dp))

                PrimaryIconButton(
                    onClick = googleSignIn,
                    painter = painterResource(LorrevioIcons.googleLogo),
                    text = stringResource(R.string.login_with_google),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                )

                // The weighted spacer takes all leftover column height, pushing the sign-up prompt
                // and the sign-in button to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1F))

                Text(
                    text = stringResource(R.string.sign_in_screen_dont_have_account),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.discourageBtnText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp)
                )

                Spacer(modifier = Modifier.height(12.dp))

                OptionButton(
                    onClick = signUp,
                    text = stringResource(R.string.sign_up),
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The main sign-in button calls the view model's signIn with no arguments, so it
                // works from the email and password the view model already holds.
                PrimaryButton(
                    onClick = signIn,
                    text = stringResource(R.string.sign_in),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // The loader is placed after the Column inside the Box, so it draws on top of the
            // whole form while loading.
            if (isLoading) {
                PrimaryOverlayLoading()
            }
        }
    }
}
