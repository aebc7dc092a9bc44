/*
 * Click listener that hands its dialog, camera item, host CameraAddNameActivity and dialog config
 * to a GoCameraDialogAction, which it runs through BizUtils.checkAndRun.
 */
package com.garbevo.langjing.ui.camera.activity

import android.app.Dialog
import android.view.View
import com.garbevo.langjing.bean.CameraBean
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.dialog.DialogBindingConfig

class DeleteConfirmListener(
    val dialog: Dialog,
    val item: CameraBean,
    val activity: CameraAddNameActivity,
    val bindDialog: DialogBindingConfig<*>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        BizUtils.checkAndRun(activity, GoCameraDialogAction(dialog, item, activity, bindDialog))
    }
}
