/*
 * Shows a delete-account confirmation as a dialog fragment whose content is built in Compose,
 * themed and placed on a background-colored surface. Callers use the companion's show, which
 * stores the delete callback on a fresh instance before showing it under a fixed tag. Confirming
 * runs that callback, if one is set, and then dismisses the dialog. Cancelling only dismisses it.
 */
package com.lorrevio.lorrevio.feature.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.dialog.ConfirmDialog
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.core.designsystem.theme.nonReverseAction

class DeleteAccountDialogFragment : DialogFragment() {

    /**
     * This is a plain field and is not saved in the fragment's arguments. A fragment recreated by
     * the system starts with it null until MainActivity's onCreate sets it again.
     */
    var onDelete: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                LorreVioTheme {
                    Surface(color = MaterialTheme.colorScheme.background) {
                        ConfirmDialog(
                            onConfirm = {
                                onDelete?.invoke()
                                dismiss()
                            },
                            onDismissRequest = { dismiss() },
                            titleText = stringResource(id = R.string.delete_account),
                            descriptionText = stringResource(id = R.string.delete_account_desc),
                            modifier = Modifier,
                            confirmBtnText = stringResource(id = R.string.delete),
                            confirmBtnColor = nonReverseAction
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "DeleteAccountDialog"

        /**
         * Each call builds a new instance. The tag lets the fragment manager find the dialog
         * later, but it does not stop a second copy if this is called twice.
         */
        fun show(fragmentManager: FragmentManager, onDelete: () -> Unit) {
            DeleteAccountDialogFragment().apply {
                this.onDelete = onDelete
            }.show(fragmentManager, TAG)
        }
    }
}
