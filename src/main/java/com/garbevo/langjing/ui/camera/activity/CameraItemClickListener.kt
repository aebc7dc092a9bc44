package com.garbevo.langjing.ui.camera.activity

import android.Manifest
import android.view.View
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.permission.PermissionHelper

class CameraItemClickListener(
    val binding: ItemHomeCameraBinding,
    val activity: MineCameraActivity,
    val bean: CameraBean?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = v!!
        // Ignore clicks within 500 ms of the last one; the last click time is kept in the view's tag.
        val now = System.currentTimeMillis()
        // A missing or non-Long tag counts as 0, so the first click always goes through.
        val last = view.getTag(-101) as? Long ?: 0L
        if (now - last < 500L) return
        view.setTag(-101, now)
        // The slide row is closed and scrolled back to 0,0 before the permission request.
        binding.slide.apply {
            isOpen = false
            smoothScrollTo(0, 0)
        }
        PermissionHelper.request(
            activity,
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            "开始智能监控摄像头，需要获取摄像头权限和录制音频权限"
        ) {
            // With a null bean, permissions are still asked for, but nothing is started.
            val item = bean ?: return@request
            BizUtils.checkAndRun(activity) { CameraMainActivity.start(activity, item) }
        }
    }
}
