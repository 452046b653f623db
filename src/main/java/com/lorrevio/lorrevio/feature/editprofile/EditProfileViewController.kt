/*
 * Shows the Compose edit-profile screen inside a view-based controller. When the controller
 * creates its view, it builds a ComposeView that wraps EditProfileRouter in the app theme and a
 * background Surface, then installs it with setView. The navigateBack callback given to the
 * constructor goes straight to the router.
 */
package com.lorrevio.lorrevio.feature.editprofile

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import timber.log.Timber

class EditProfileViewController(
    context: Context,
    private val navigateBack: () -> Unit
) : RelativeLayoutViewController(context) {
    override fun onCreateView(inflater: LayoutInflater) {
        // Logs under the CurrentScreen tag each time the view is created.
        Timber.tag("CurrentScreen").d("EditProfileViewController")
        val view = ComposeView(context).apply {
            setContent {
                LorreVioTheme {
                    // Paints the theme's background colour behind the router's content.
                    Surface(
                        color = MaterialTheme.colorScheme.background
                    ) {
                        EditProfileRouter(
                            navigateBack = navigateBack,
                            modifier = Modifier
                        )
                    }
                }
            }
        }

        setView(view)
    }
}
