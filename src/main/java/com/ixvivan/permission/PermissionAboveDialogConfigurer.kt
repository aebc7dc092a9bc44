package com.ixvivan.permission

import android.view.Gravity
import com.garbevo.langjing.R
import com.ixvivan.common.dialog.DialogBindingConfig

internal class PermissionAboveDialogConfigurer(
    private val message: String,
    private val onSure: () -> Unit,
) : (DialogBindingConfig) -> Unit {
    /**
     * Centered and dismissable by back press or an outside touch, unlike the top-aligned dialog
     * built by PermissionDialogConfigurer.
     */
    override fun invoke(config: DialogBindingConfig) {
        config.apply {
            layoutRes = R.layout.dialog_permission_above
            gravity = Gravity.CENTER
            cancelable = true
            canceledOnTouchOutside = true
            binder = PermissionAboveDialogBinder(message, onSure)
        }
    }
}
