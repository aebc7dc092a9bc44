/*
 * As a () -> Unit it fits any no-argument callback; invoking it passes the dialog and camera item
 * to activity.goCamera.
 */
package com.garbevo.langjing.ui.camera.activity

import android.app.Dialog
import com.garbevo.langjing.bean.CameraBean
import com.ixvivan.common.dialog.DialogBindingConfig

/**
 * 「前往开启」：申请权限后关闭弹窗并打开摄像头推流页
 */
class GoCameraDialogAction(
    val dialog: Dialog,
    val item: CameraBean,
    val activity: CameraAddNameActivity,
    val bindDialog: DialogBindingConfig<*>,
) : () -> Unit {
    override fun invoke() {
        activity.goCamera(dialog, item)
    }
}
