/*
 * Shows a sign-out confirmation dialog built with Compose inside a DialogFragment. The companion's
 * show creates the fragment, stores the caller's callback in onLogout and shows it under a fixed
 * tag. Confirming invokes that callback and then dismisses the dialog, while a dismiss request
 * only closes it.
 */
package com.lorrevio.lorrevio.feature.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.dialog.ConfirmDialog
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme

/**
 * Shows a confirmation dialog before signing out.
 */
class LogoutDialogFragment : DialogFragment() {

    /**
     * Set through show(). It is not stored in the fragment's arguments, so a fragment the system
     * recreates has it null until MainActivity's onCreate sets it again.
     */
    var onLogout: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose UI is hosted in a ComposeView, which is returned as the fragment's view.
        return ComposeView(requireContext()).apply {
            setContent {
                LorreVioTheme {
                    Surface(color = MaterialTheme.colorScheme.background) {
                        // The callback runs before dismiss(). The order matters because dismissing
                        // first would tear down the dialog before the action fires.
                        ConfirmDialog(
                            onDismissRequest = { dismiss() },
                            onConfirm = {
                                onLogout?.invoke()
                                dismiss()
                            },
                            titleText = stringResource(R.string.log_out),
                            descriptionText = stringResource(R.string.logout_desc)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This tag lets findFragmentByTag locate the showing dialog.
         */
        const val TAG = "LogoutDialog"

        /**
         * Each call creates a new fragment, so calling it twice shows two dialogs under the same
         * tag.
         */
        fun show(fragmentManager: FragmentManager, onLogout: () -> Unit) {
            LogoutDialogFragment().apply {
                this.onLogout = onLogout
            }.show(fragmentManager, TAG)
        }
    }
}
