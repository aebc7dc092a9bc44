/*
 * Requests permissions through XXPermissions in two steps. If all are granted, it calls onGranted
 * at once. Otherwise it shows the dialog_permission_above dialog with the rationale; its lambda
 * shows a banner dialog built from code and starts the system request. Both result callbacks
 * dismiss the banner before reporting. The short overloads pass empty denial handlers, and the
 * fragment overload uses the fragment's activity, so both dialogs use the activity's manager.
 */
package com.ixvivan.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.dialog.CommonDialogConfig
import com.ixvivan.permission.databinding.DialogPermissionAboveBinding
import dsl.bindDialog

/**
 * 运行时权限申请：已授权直接回调；否则先弹说明框，用户确认后在顶部显示用途说明并发起系统申请。
 */
object PermissionHelper {

    fun request(fragment: Fragment, permissions: List<String>, rationale: String, onGranted: () -> Unit) {
        // requireActivity throws when the fragment is not attached.
        request(fragment.requireActivity(), permissions, rationale, onGranted, {}, {})
    }

    fun request(activity: FragmentActivity, permissions: List<String>, rationale: String, onGranted: () -> Unit) {
        request(activity, permissions, rationale, onGranted, {}, {})
    }

    /**
     * @param onDenied 被拒绝
     * @param onRationale 被拒绝且不再询问（只能去设置页开启）
     */
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        rationale: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onRationale: () -> Unit,
    ) {
        if (XXPermissions.isGranted(activity, permissions)) {
            onGranted()
            return
        }
        // The trailing lambda holds the banner and the system request; it runs only when
        // PermissionAboveDialogConfigurer invokes it.
        val above = bindDialog<DialogPermissionAboveBinding>(PermissionAboveDialogConfigurer(rationale) {
            // Using ViewBinding itself as the binding class skips binding, so the banner is built
            // from customView and action only.
            val banner = CommonDialogConfig(ViewBinding::class.java).apply(PermissionDialogConfigurer(activity, rationale))
            BaseDialog.showDialog(activity, banner)
            XXPermissions.with(activity).permission(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: ArrayList<*>?, allGranted: Boolean) {
                    banner.dismiss()
                    // The caller's onGranted runs only when every permission was granted, not on a
                    // partial grant.
                    if (allGranted) onGranted()
                }

                override fun onDenied(permissions: ArrayList<*>?, doNotAskAgain: Boolean) {
                    banner.dismiss()
                    if (doNotAskAgain) onRationale() else onDenied()
                }
            })
        })
        BaseDialog.showDialog(activity, above)
    }
}
