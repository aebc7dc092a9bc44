/*
 * Turns the camera flash on and off as a flashlight. At creation it finds the first camera with a
 * flash; each tap on the switch requests the camera permission and then flips the torch. The
 * torchOn flag and the icons change only after the camera manager accepts the new mode, and the
 * torch is switched off when the screen is destroyed.
 */
package com.garbevo.langjing.ui.tools.activity

import android.Manifest
import app.util.ToastUtil
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import com.garbevo.langjing.R
import com.garbevo.langjing.databinding.ActivityFlashlightBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.permission.PermissionHelper

class FlashlightActivity : BaseActivity<ActivityFlashlightBinding>() {

    private val cameraManager by lazy { getSystemService(CAMERA_SERVICE) as CameraManager }
    /**
     * Stays null when no camera reports a flash or the camera query throws, and every toggle then
     * shows a toast instead.
     */
    private var cameraId: String? = null
    private var torchOn = false

    companion object {
        /** 点击监听（SharedClickListener kind 3）切换手电筒 */
        fun toggleTorchFromLambda(activity: FlashlightActivity) = activity.toggleTorch()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.statusBar(this)
        cameraId = findFlashCameraId()
        mViewBinding.ivOffOn.setOnClickListener { toggleTorch() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (torchOn) setTorch(false)
    }

    private fun findFlashCameraId(): String? {
        return runCatching {
            // The first camera that reports a flash wins.
            cameraManager.cameraIdList.firstOrNull { id ->
                val c = cameraManager.getCameraCharacteristics(id)
                c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        }.getOrNull()
    }

    private fun toggleTorch() {
        if (cameraId == null) {
            ToastUtil.show("设备不支持闪光灯")
            return
        }

        PermissionHelper.request(
            this,
            listOf(Manifest.permission.CAMERA),
            "使用手电筒功能，需要获取摄像头权限") {
            // Runs after the permission is granted, flipping whatever state the last successful
            // call set.
            setTorch(!torchOn)
        }
    }

    private fun setTorch(on: Boolean) {
        val id = cameraId ?: return
        runCatching {
            cameraManager.setTorchMode(id, on)
        }.onSuccess {
            // State and icons are updated only on success, so a failed switch leaves them showing
            // the previous mode.
            torchOn = on
            updateTorchIcon()
        }.onFailure {
            ToastUtil.show("闪光灯开启失败")
        }
    }

    private fun updateTorchIcon() {
        mViewBinding.ivOffOn.setImageResource(if (torchOn) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off)
        // INVISIBLE rather than GONE keeps the layout the same when the light image is hidden.
        mViewBinding.ivLight.visibility = if (torchOn) View.VISIBLE else View.INVISIBLE
    }

}
