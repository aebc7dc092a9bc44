/*
 * Handles a tap on a camera row. It drops repeat taps that come within half a second and closes
 * the row's swipe panel. It then asks for camera and audio permissions, passing a CameraOpenAction
 * built from this row's camera and fragment.
 */
package com.garbevo.langjing.ui.main.fragment

import android.Manifest
import android.view.View
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.ixvivan.permission.PermissionHelper

/**
 * 摄像头条目点击：防抖后收起侧滑，并申请摄像头与录音权限。
 */
class CameraClickListener(
    private val binding: ItemHomeCameraBinding, private val fragment: DeviceFragment,
    private val camera: CameraBean?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val lastTime = v.getTag(-101) as? Long
        // The last accepted tap time is kept in the view's tag under key -101. Taps at 1000 ms and
        // 1300 ms keep only the first. With no tag yet, the time counts as 0.
        if (now - (lastTime ?: 0L) < 500) return
        v.setTag(-101, now)
        binding.slide.isOpen = false
        binding.slide.smoothScrollTo(0, 0)
        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )
        PermissionHelper.request(
            fragment,
            permissions,
            "开始智能监控摄像头，需要获取摄像头权限和录制音频权限",
            CameraOpenAction(camera, fragment),
        )
    }
}
