/*
 * The first screen of the login flow: create a profile, sign in, or go on to the app without an
 * account. It holds no state; each button calls the matching navigation callback.
 */
package com.lorrevio.lorrevio.feature.start

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.button.OptionButton
import com.lorrevio.lorrevio.core.designsystem.button.PrimaryButton
import com.lorrevio.lorrevio.core.designsystem.button.SecondaryButton
import com.lorrevio.lorrevio.core.designsystem.topbar.LogoTopBar

/**
 * Passes the callbacks by position, and StartScreen's order is sign in, not now, create profile,
 * which differs from this function's parameter order.
 */
@Composable
internal fun StartRouter(
    navigateToSignIn: () -> Unit,
    navigateToNotNow: () -> Unit,
    navigateToCreateProfile: () -> Unit,
) {
    StartScreen(navigateToSignIn, navigateToNotNow, navigateToCreateProfile)
}

/**
 * The opt-in lets Material3 APIs marked experimental be used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StartScreen(
    signIn: () -> Unit,
    notNow: () -> Unit,
    createProfile: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scaffold's padding comes first so the content clears the logo top bar, then a 16dp side
    // margin.
    Scaffold(modifier = modifier, topBar = { LogoTopBar() }) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weighted spacer takes all free height, pushing the buttons to the bottom of the
            // screen.
            Spacer(Modifier.weight(1f))
            // Creating a profile is the primary action; it and sign in are full width and 48dp
            // high.
            PrimaryButton(
                onClick = createProfile,
                text = stringResource(R.string.create_profile),
                modifier = Modifier.fillMaxWidth().height(48.dp),
            )
            Spacer(Modifier.height(12.dp))
            SecondaryButton(
                onClick = signIn,
                text = stringResource(R.string.sign_in),
                modifier = Modifier.fillMaxWidth().height(48.dp),
            )
            Spacer(Modifier.height(12.dp))
            // The "not now" button keeps its own size.
            OptionButton(onClick = notNow, text = stringResource(R.string.not_now))
            // Bottom margin below the last button.
            Spacer(Modifier.height(16.dp))
        }
    }
}
