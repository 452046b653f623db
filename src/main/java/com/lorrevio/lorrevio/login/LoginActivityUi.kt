/*
 * Helpers LoginActivity uses around its navigation graph: the hand-off to the main screen and the
 * theme and system-bar colours it picks from the stored user data.
 */
package com.lorrevio.lorrevio.login

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lorrevio.lorrevio.common.DarkThemeConfig

/** Opens the "MainActivity" activity destination registered in LoginActivity's graph. */
fun NavController.navigateToMain() {
    navigate("MainActivity")
}

/** Until the user data is loaded, and with FOLLOW_SYSTEM, the system setting decides. */
@Composable
fun shouldUseDarkTheme(uiState: MainActivityUiState): Boolean = when (uiState) {
    MainActivityUiState.Loading -> isSystemInDarkTheme()
    is MainActivityUiState.Success -> when (uiState.userData.darkThemeConfig) {
        DarkThemeConfig.FOLLOW_SYSTEM -> isSystemInDarkTheme()
        DarkThemeConfig.LIGHT -> false
        DarkThemeConfig.DARK -> true
    }
}

/** Navigation bar scrims for the light and dark system-bar styles. */
val lightScrim = android.graphics.Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
val darkScrim = android.graphics.Color.argb(0x80, 0x1b, 0x1b, 0x1b)
