/*
 * Shows an error dialog drawn with Compose inside a DialogFragment. Callers go through show, which
 * stores a DialogArgs in the fragment's arguments under the ARGS key. onCreateView reads it back
 * with the getParcelable overload suited to the API level, substitutes a generic message if
 * reading throws, and renders ErrorDialog inside the app theme. The button dismisses the fragment.
 */
package com.lorrevio.lorrevio.main.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorrevio.lorrevio.core.designsystem.dialog.ErrorDialog
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme

class ErrorDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Falls back to a generic error message if the arguments can't be read
        val args = runCatching {
            // API 33 added the class-typed overload and deprecated the untyped one, so older
            // devices take the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A missing key returns null rather than throwing, so the default is not used in
                // that case and args stays null.
                requireArguments().getParcelable(ARGS, DialogArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<DialogArgs>(ARGS)
            }
        }.getOrDefault(
            defaultValue = DialogArgs(
                title = "Error",
                description = "An error occurred",
                buttonText = "OK"
            )
        )
        // A ComposeView is returned in place of an inflated layout, so the dialog body is composed
        // rather than built from XML.
        return ComposeView(requireContext()).apply {
            setContent {
                LorreVioTheme {
                    Surface(color = MaterialTheme.colorScheme.background) {
                        // When args is null, only the empty Surface is drawn; the dismiss lambda
                        // below is remembered per fragment so recomposition reuses it.
                        args?.let { arg ->
                            ErrorDialog(
                                title = arg.title,
                                description = arg.description,
                                buttonText = arg.buttonText,
                                onDismissRequest = remember(this@ErrorDialogFragment) { { dismiss() } }
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ErrorDialog"

        private const val ARGS = "ARGS"
        /**
         * Passing the args through the arguments Bundle lets them survive fragment recreation,
         * which constructor parameters would not.
         */
        fun show(fragmentManager: FragmentManager, args: DialogArgs) {
            ErrorDialogFragment().apply {
                arguments = bundleOf(ARGS to args)
            }.show(fragmentManager, TAG)
        }
    }
}
