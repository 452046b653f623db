/*
 * Hosts the SubscriptionsDialog inside a DialogFragment so fragment-based screens can show it. The
 * companion's show creates a fresh instance and attaches it under a fixed tag, then onCreateView
 * builds a ComposeView that draws the dialog in the app theme on a background surface and routes
 * its dismiss callback back to this fragment.
 */
package com.lorrevio.lorrevio.feature.visitweb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorrevio.lorrevio.core.designsystem.dialog.SubscriptionsDialog
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme

class VisitWebDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "VisitWebDialog"

        /**
         * Always creates a new instance; the tag lets the fragment manager find it later.
         */
        fun show(fragmentManager: FragmentManager) {
            VisitWebDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val dialogFragment = this@VisitWebDialogFragment
                LorreVioTheme {
                    Surface(
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // Remembered per fragment so the lambda stays stable across
                        // recompositions; calling it removes this fragment and the dialog with it.
                        val onDismiss = remember(dialogFragment) {
                            { dialogFragment.dismiss() }
                        }
                        SubscriptionsDialog(
                            onDismissRequest = onDismiss,
                            modifier = Modifier
                        )
                    }
                }
            }
        }
    }
}
