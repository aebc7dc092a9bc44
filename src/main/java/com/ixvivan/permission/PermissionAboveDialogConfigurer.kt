/*
 * Fills a binding dialog config for the above-permission layout, centred and cancelable, including
 * by outside touch, and hands the message and onSure to PermissionAboveDialogBinder as the onBind
 * step.
 */
package com.ixvivan.permission

import android.view.Gravity
import com.garbevo.langjing.R
import com.ixvivan.common.dialog.DialogBindingConfig
import com.ixvivan.permission.databinding.DialogPermissionAboveBinding

internal class PermissionAboveDialogConfigurer(
    private val message: String,
    private val onSure: () -> Unit,
) : (DialogBindingConfig<DialogPermissionAboveBinding>) -> Unit {
    override fun invoke(config: DialogBindingConfig<DialogPermissionAboveBinding>) {
        config.apply {
            layoutRes = R.layout.dialog_permission_above
            gravity = Gravity.CENTER
            cancelable = true
            canceledOnTouchOutside = true
            onBind = PermissionAboveDialogBinder(message, onSure)
        }
    }
}
