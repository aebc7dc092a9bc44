/*
 * Lets the user pick the camera's scene. The first two images send the incoming type with a fixed
 * scene label straight to the naming screen. The third sends only the type to the grid picker in
 * CameraAddSceneActivity. Every path finishes this screen.
 */
package com.garbevo.langjing.ui.camera.activity

import android.os.Bundle
import com.garbevo.langjing.databinding.ActivityCameraAddScene1Binding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import app.permission.RequestHelper

/**
 * 选择摄像头应用场景
 */
class CameraAddScene1Activity : BaseActivity<ActivityCameraAddScene1Binding>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.showAd(this)
        // This may be null if no type extra was sent; it is passed on unchanged.
        val type = intent.extras?.getString("type")
        mViewBinding.ivItem1.setOnClickListener {
            openNameActivity(type,"宠物监控")
        }
        mViewBinding.ivItem2.setOnClickListener {
            openNameActivity(type,"店铺保护")
        }
        mViewBinding.ivItem3.setOnClickListener {
            val helper = RequestHelper(this)
            helper.buildArgs("type", type)
            helper.startActivityFor(CameraAddSceneActivity::class.java, helper.args as Bundle?)
            finish()
        }
    }

    private fun openNameActivity(type: String?, name:String?) {
        val helper = RequestHelper(this)
        helper.buildArgs("type", type)
        helper.buildArgs("scene", name)
        helper.startActivityFor(CameraAddNameActivity::class.java, helper.args as Bundle?)
        finish()
    }
}
