/*
 * Starting screen of the add-camera flow: it shows an ad, binds a second ad into flAd, and offers
 * two camera types. The first type passes its label to the scene picker and closes this screen.
 * The second asks for the CAMERA permission and only then opens CameraMonitorActivity, leaving
 * this screen open beneath it.
 */
package com.garbevo.langjing.ui.camera.activity

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garbevo.langjing.databinding.ActivityCameraAddBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.permission.PermissionHelper
import app.permission.RequestHelper

class CameraAddActivity : BaseActivity<ActivityCameraAddBinding>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.showAd(this)

        mViewBinding.flAd.also {
            BizUtils.bindAd(it, this)
        }

        //智能摄像头
        mViewBinding.llType1.setOnClickListener {
            openSceneSelection("智能摄像头")
        }

        //扫码摄像头
        mViewBinding.llType2.setOnClickListener {
            requestCameraForScan()
        }
    }

    /**
     * 打开场景选择页面
     */
    private fun openSceneSelection(type: String) {
        // The "type" argument uses the key that CameraAddScene1Activity reads and passes on
        // through the rest of the flow.
        val helper = RequestHelper(this)
        helper.buildArgs("type", type)
        // 收到页面返回结果时回调
        helper.callBackObj = ActivityResultCallback<ActivityResult> { BizUtils.showAd(this) }
        helper.startActivityFor(CameraAddScene1Activity::class.java, helper.args as Bundle?)
        finish()
    }

    /**
     * 请求摄像头权限并跳转到扫码页面
     */
    private fun requestCameraForScan() {
        PermissionHelper.request(
            this,
            listOf(Manifest.permission.CAMERA),
            "使用二维码扫描，需要获取摄像头权限"
        ) {
            //权限已授予，启动二维码扫描页面
            val helper = RequestHelper(this)
            // This runs only when the permission is granted, and nothing is added to args here.
            helper.startActivityFor(CameraMonitorActivity::class.java, helper.args as Bundle?)
        }
    }
}
