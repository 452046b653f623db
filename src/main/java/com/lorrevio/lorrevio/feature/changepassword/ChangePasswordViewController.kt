/*
 * Shows the Compose change-password screen inside a view-based controller, as
 * EditProfileViewController does for the profile; navigateBack goes straight to the router.
 */
package com.lorrevio.lorrevio.feature.changepassword

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import timber.log.Timber

class ChangePasswordViewController(
    context: Context,
    private val navigateBack: () -> Unit
) : RelativeLayoutViewController(context) {
    /**
     * The Compose tree is built only when the controller creates its view, and it goes into the
     * layout through setView at the end.
     */
    override fun onCreateView(inflater: LayoutInflater) {
        // Logs the controller's name under the CurrentScreen tag, so the log shows which screen is
        // open.
        Timber.tag("CurrentScreen").d("ChangePasswordViewController")
        val view = ComposeView(context).apply {
            setContent {
                LorreVioTheme {
                    // The Surface paints the theme's background colour behind the screen, so the
                    // layout under the ComposeView doesn't show through.
                    Surface(
                        color = MaterialTheme.colorScheme.background
                    ) {
                        ChangePasswordRouter(
                            navigateBack = navigateBack,
                            modifier = Modifier
                        )
                    }
                }
            }
        }

        // Without this call the ComposeView is created but never attached, and the screen stays
        // empty.
        setView(view)
    }
}
