/*
 * Connects a Hilt-provided ChangePasswordViewModel to a stateless change-password form, and
 * returns to the previous screen once the view model reports success. ChangePasswordRouter listens
 * for one-off side effects and turns the view model's loading and validation flows into
 * lifecycle-aware state. It then passes values and callbacks down to ChangePasswordScreen. The
 * screen keeps no state of its own: each keystroke goes to the view model, and the updated text
 * comes back as a parameter on the next recomposition.
 */
package com.lorrevio.lorrevio.feature.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.loader.PrimaryOverlayLoading
import com.lorrevio.lorrevio.core.designsystem.textfield.PasswordTextField
import com.lorrevio.lorrevio.core.designsystem.theme.subTitleText

/**
 * The viewModel parameter defaults to hiltViewModel(), so callers normally pass only navigation
 * and layout arguments.
 */
@Composable
fun ChangePasswordRouter(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordViewModel = hiltViewModel(),
) {
    // With a Unit key the effect starts once when the router enters composition and is not
    // restarted on recomposition, so only one collector consumes side effects.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect {
            when (it) {
                // Each PasswordChanged emission calls navigateBack, so leaving the screen depends
                // entirely on the view model emitting this event.
                ChangePasswordSideEffect.PasswordChanged -> navigateBack()
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED, and the delegated reads make this
    // composable recompose when either value changes.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val validation by viewModel.changePasswordValidation.collectAsStateWithLifecycle()

    // The three password strings are read directly from view model properties rather than
    // collected from flows, unlike isLoading and validation.
    ChangePasswordScreen(
        updateClick = viewModel::update,
        updateCurrentPassword = viewModel::updateCurrentPassword,
        updateNewPassword = viewModel::updateNewPassword,
        updateConfirmNewPassword = viewModel::updateConfirmNewPassword,
        currentPassword = viewModel.currentPassword,
        newPassword = viewModel.newPassword,
        confirmNewPassword = viewModel.confirmNewPassword,
        validation = validation,
        isLoading = isLoading,
        modifier = modifier
    )
}

/**
 * Every value and callback comes from the caller, so the screen can be rendered with fixed
 * arguments and no view model.
 */
@Composable
fun ChangePasswordScreen(
    updateClick: () -> Unit,
    updateCurrentPassword: (String) -> Unit,
    updateNewPassword: (String) -> Unit,
    updateConfirmNewPassword: (String) -> Unit,
    currentPassword: String,
    newPassword: String,
    confirmNewPassword: String,
    validation: ChangePasswordValidation,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's inner padding goes on the Box, so both the form and the loading overlay stay
    // clear of any Scaffold slots.
    Scaffold(modifier = modifier) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.change_password_screen_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.displayMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.change_password_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 20.dp),
                    color = MaterialTheme.colorScheme.subTitleText,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                // isError is the negation of the validation flag, so the field is marked as an
                // error whenever isCurrentPasswordValid is false.
                PasswordTextField(
                    value = currentPassword,
                    onValueChange = updateCurrentPassword,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = stringResource(R.string.current_password),
                    isError = !validation.isCurrentPasswordValid,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // ImeAction.Next on the first two fields moves focus down the form, and the last
                // field uses Done.
                PasswordTextField(
                    value = newPassword,
                    onValueChange = updateNewPassword,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = stringResource(R.string.create_new_password),
                    isError = !validation.isNewPasswordValid,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The match flag alone drives this field's error state, and the mismatch message
                // is passed as its supporting text.
                PasswordTextField(
                    value = confirmNewPassword,
                    onValueChange = updateConfirmNewPassword,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = stringResource(R.string.confirm_new_password),
                    errorMessage = stringResource(R.string.passwords_not_match),
                    isError = !validation.isNewPasswordMatch,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                )
                Spacer(modifier = Modifier.height(12.dp))

                // A weighted spacer in a Column takes up the leftover height, which pushes the
                // apply button to the bottom. When the fields fill the screen it shrinks to zero.
                Spacer(modifier = Modifier.weight(1f))

                // updateClick takes no arguments, so the view model submits the password values it
                // already holds.
                PrimaryButton(
                    onClick = updateClick,
                    text = stringResource(R.string.btn_apply),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // Box draws its children in order, so the overlay is drawn after the Column and sits
            // on top of the form while isLoading is true.
            if (isLoading) {
                PrimaryOverlayLoading()
            }
        }
    }
}
