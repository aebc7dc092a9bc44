/*
 * Binds the above-permission dialog layout by writing the message into the info text and giving
 * the cancel and sure buttons listeners that hold the dialog.
 */
package com.ixvivan.permission

import android.app.Dialog
import com.ixvivan.permission.databinding.DialogPermissionAboveBinding
import app.network.DebouncedClickListener
import app.camera.widget.DialogDismissListener

internal class PermissionAboveDialogBinder(
    private val message: String,
    private val onSure: () -> Unit,
) : (DialogPermissionAboveBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogPermissionAboveBinding, dialog: Dialog) {
        binding.tvPermissionInfo.text = message

        binding.tvCancel.setOnClickListener(DialogDismissListener(dialog, 0))
        // onSure is handed only to the sure button's listener, not the cancel one.
        binding.tvSure.setOnClickListener(DebouncedClickListener(onSure, dialog, 2))
    }
}
