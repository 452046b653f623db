/*
 * Hosts the sign-in flow as a single Compose navigation graph and hands off to the main screen
 * when it is done. The launching code encodes LoginArgs into the intent with newInstance, and
 * onCreate decodes them to choose the start destination and how profile creation ends. The view
 * model's uiState is collected into Compose state, which decides the system bar styling. The same
 * view model drives an error dialog. Each screen's callbacks either move within the graph or
 * finish this activity, sometimes leaving a result for the caller.
 */
package com.lorrevio.lorrevio.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.activity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.lorrevio.lorrevio.core.designsystem.dialog.ErrorDialog
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.feature.createprofile.createProfileScreen
import com.lorrevio.lorrevio.feature.createprofile.navigateToCreateProfile
import com.lorrevio.lorrevio.feature.forgotpassword.forgotPasswordScreen
import com.lorrevio.lorrevio.feature.forgotpassword.navigateToForgotPassword
import com.lorrevio.lorrevio.feature.signin.navigateToSignIn
import com.lorrevio.lorrevio.feature.signin.signInScreen
import com.lorrevio.lorrevio.feature.signup.navigateToSignUp
import com.lorrevio.lorrevio.feature.signup.signUpScreen
import com.lorrevio.lorrevio.feature.start.startScreen
import com.lorrevio.lorrevio.feature.verification.navigateToVerification
import com.lorrevio.lorrevio.feature.verification.verificationScreen
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.service.FcmToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Hilt injects into this activity, and that is what lets the viewModels delegate below supply a
 * LoginViewModel.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes and is shared by every screen callback below.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The JSON here is the string newInstance writes under the same key, so the two must stay
        // in step with the shape of LoginArgs.
        val loginArgsString = intent.getStringExtra(LOGIN_ARGS) ?: ""
        val loginArgs: LoginArgs = Json.decodeFromString(loginArgsString)

        // Registers a callback that forwards each token FcmToken delivers to the view model.
        FcmToken.setFcmToken {
            viewModel.setFcmToken(it)
        }

        // Turns on edge-to-edge with default bar styles before any content exists; the
        // DisposableEffect below replaces these once the theme is known.
        enableEdgeToEdge()

        // Holding this in Compose state means each assignment from the collector recomposes the
        // setContent block that reads it.
        var uiState: MainActivityUiState by mutableStateOf(MainActivityUiState.Loading)

        // Update the uiState
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on each
            // return to STARTED, so no updates are handled while it is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .onEach { uiState = it }
                    .collect()
            }
        }

        setContent {
            // The theme choice is derived from the latest uiState on every recomposition.
            val darkTheme = shouldUseDarkTheme(uiState)
            // Update the edge to edge configuration to match the theme,
            // resolving whether or not to show dark theme from uiState.
            DisposableEffect(darkTheme) {
                // Transparent status bar in both modes; the navigation bar uses lightScrim or
                // darkScrim depending on the darkTheme lambda.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Color.TRANSPARENT,
                    ) { darkTheme },
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim,
                    ) { darkTheme },
                )
                // Nothing needs undoing; the effect exists only so the bars are restyled each time
                // darkTheme changes.
                onDispose {}
            }
            LorreVioTheme {
                Surface(
                    color = MaterialTheme.colorScheme.background,
                ) {
                    // The controller is remembered across recompositions, so navigation state
                    // persists while uiState updates redraw this content.
                    val controller = rememberNavController()
                    // The dialog is drawn over the NavHost whenever the view model raises the
                    // overlay, and dismissing it calls back into the view model.
                    if (viewModel.showErrorOverlay) {
                        ErrorDialog(
                            onDismissRequest = viewModel::dismissOverlay,
                            title = viewModel.overlayData.title.asString(),
                            description = viewModel.overlayData.description.asString(),
                            buttonText = viewModel.overlayData.action.asString()
                        )
                    }
                    // Forward navigation slides the new screen in from a full container width
                    // while the old one moves a third of the width. With a 1080 px wide container,
                    // the new screen starts 1080 px off to one side and the old one moves 360 px.
                    // Going back mirrors this: the returning screen comes in from 360 px and the
                    // leaving one travels the full 1080 px. All four transitions last 400 ms.
                    NavHost(
                        navController = controller,
                        startDestination = loginArgs.startDestination,
                        enterTransition = {
                            slideIntoContainer(
                                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                                animationSpec = tween(
                                    durationMillis = 400, easing = LinearOutSlowInEasing
                                )
                            ) { it }
                        },
                        exitTransition = {
                            slideOutOfContainer(
                                towards = AnimatedContentTransitionScope.SlideDirection.End,
                                animationSpec = tween(
                                    durationMillis = 400, easing = FastOutSlowInEasing
                                )
                            ) { -it / 3 }
                        },
                        popEnterTransition = {
                            slideIntoContainer(
                                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                                animationSpec = tween(
                                    durationMillis = 400, easing = LinearOutSlowInEasing
                                )
                            ) { -it / 3 }
                        },
                        popExitTransition = {
                            slideOutOfContainer(
                                towards = AnimatedContentTransitionScope.SlideDirection.End,
                                animationSpec = tween(
                                    durationMillis = 400, easing = FastOutSlowInEasing
                                )
                            ) { it }
                        }
                    ) {
                        // After moving to main, finish() removes this activity so Back does not
                        // return to the login flow.
                        startScreen(
                            navigateToSignIn = { controller.navigateToSignIn() },
                            navigateToNotNow = {
                                controller.navigateToMain()
                                finish()
                            },
                            navigateToCreateProfile = { controller.navigateToSignUp() },
                        )
                        // Popping sign_in_route inclusively before opening sign-in means switching
                        // between sign-up and sign-in never stacks repeated copies of either
                        // screen.
                        signUpScreen(
                            navigateToSignIn = {
                                controller.navigateToSignIn(navOptions { popUpTo("sign_in_route") { inclusive = true } })
                            },
                            navigateToProfile = {
                                controller.navigateToCreateProfile()
                            },
                            navigateToVerification = {
                                controller.navigateToVerification(it)
                            },
                        )
                        // The same inclusive pop on sign_up_route keeps the sign-in and sign-up
                        // pair to a single back-stack entry.
                        signInScreen(
                            navigateToSignUp = {
                                controller.navigateToSignUp(navOptions { popUpTo("sign_up_route") { inclusive = true } })
                            },
                            navigateToForgotPassword = {
                                controller.navigateToForgotPassword()
                            },
                            navigateToCreateProfile = {
                                controller.navigateToCreateProfile()
                            },
                            navigateToMain = {
                                // A caller waiting for a result gets RESULT_OK; otherwise main opens.
                                if (loginArgs.onlyShouldFinish) setResult(Activity.RESULT_OK) else controller.navigateToMain()
                                finish()
                            },
                            navigateToVerify = {
                                controller.navigateToVerification(it)
                            }
                        )
                        // Back here just pops one entry, so it returns to whichever screen opened
                        // verification.
                        verificationScreen(
                            navigateBack = {
                                controller.popBackStack()
                            },
                            navigateToCreateProfile = {
                                controller.navigateToCreateProfile()
                            }
                        )
                        forgotPasswordScreen(
                            navigateBack = {
                                controller.popBackStack()
                            }
                        )
                        // How profile creation ends depends on onlyShouldFinish. When it is true,
                        // the activity only closes. When it is false, the user is also sent to
                        // main. Both callbacks always call finish().
                        createProfileScreen(
                            closeClick = {
                                if(loginArgs.onlyShouldFinish.not()) {
                                    controller.navigateToMain()
                                }
                                finish()
                            },
                            navigateToMain = {
                                if(loginArgs.onlyShouldFinish) {
                                    // When onlyShouldFinish is true, the caller started this
                                    // activity expecting a result, so RESULT_OK with
                                    // isProfileCreated=true is set before finish() delivers it.
                                    setResult(
                                        Activity.RESULT_OK, Intent().apply {
                                            this.putExtra("isProfileCreated", true)
                                        }
                                    )
                                } else {
                                    controller.navigateToMain()
                                }
                                finish()
                            }
                        )
                        // Declares an activity destination: navigating to the route MainActivity
                        // starts that activity instead of showing a composable.
                        activity("MainActivity") {
                            activityClass = MainActivity::class
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val LOGIN_ARGS = "LoginArgs"
        /**
         * The only way to build the launching intent that onCreate expects: the args are
         * JSON-encoded into a single string extra under LOGIN_ARGS.
         */
        fun newInstance(context: Context,args: LoginArgs): Intent {
            val argString = Json.encodeToString(args)
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(LOGIN_ARGS, argString)
            return intent
        }
    }

}
