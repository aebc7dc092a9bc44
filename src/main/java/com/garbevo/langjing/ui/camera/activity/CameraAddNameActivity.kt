/*
 * Final step of adding a camera: it takes the type and scene chosen earlier and lets the user type
 * a name or pick one of six preset labels. Saving records the camera in CameraStore first and then
 * shows a confirmation dialog. Choosing to go on shows an ad, waits briefly, asks for camera and
 * microphone permissions, and opens CameraMainActivity with the new CameraBean.
 */
package com.garbevo.langjing.ui.camera.activity

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ActivityCameraAddNameBinding
import com.garbevo.langjing.databinding.DialogDefBinding
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.permission.PermissionHelper
import dsl.bindDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import store.CameraStore
import app.util.ToastUtil

class CameraAddNameActivity : BaseActivity<ActivityCameraAddNameBinding>(), View.OnClickListener {
    /**
     * Both values come from the launching screen's extras and stay null if missing; saveCamera
     * asserts them with !!, so saving without them throws.
     */
    private var type: String? = null
    private var scene: String? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.showAd(this)
        type = intent.extras?.getString("type")
        scene = intent.extras?.getString("scene")
        mViewBinding.apply {
            tvName1.setOnClickListener(this@CameraAddNameActivity)
            tvName2.setOnClickListener(this@CameraAddNameActivity)
            tvName3.setOnClickListener(this@CameraAddNameActivity)
            tvName4.setOnClickListener(this@CameraAddNameActivity)
            tvName5.setOnClickListener(this@CameraAddNameActivity)
            tvName6.setOnClickListener(this@CameraAddNameActivity)
            tvAdd.setOnClickListener(this@CameraAddNameActivity)
            // String templates print a null scene as "null", so the field would read "null摄像头";
            // with scene "宠物监控" it reads "宠物监控摄像头".
            etName.setText("${scene}摄像头")
        }
    }

    override fun onClick(v: View?) {
        // Only the six name labels and tvAdd use this listener, so any other id here is a label
        // whose text replaces the name.
        if (v!!.id == R.id.tv_add) {
            saveCamera()
        } else {
            val name = (v as TextView).text.toString()
            mViewBinding.etName.setText(name)
        }
    }

    /**
     * 保存摄像头
     */
    private fun saveCamera(){
        val name = mViewBinding.etName.text.toString()
        // Only an empty string is rejected; a name made only of spaces passes and is stored.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入设备名称")
        } else {
            // The record is written before the dialog appears, so it stays saved even if the user
            // then chooses to close.
            CameraStore.record(name,type!!,scene!!)
            val currentCamera = CameraBean(name, type!!, scene!!)

            // 显示对话框：前往开启或关闭
            showGoCameraDialog(currentCamera)
        }
    }

    /**
     * 显示前往开启或关闭对话框
     */
    private fun showGoCameraDialog(bean: CameraBean) {
        BaseDialog.showDialog(this,
        bindDialog<DialogDefBinding> {
            layoutRes = R.layout.dialog_def
            widthRatio = 0.8f
            dimAmount = 0.6f
            gravity = Gravity.CENTER
            onBind = { binding: DialogDefBinding, dialog: Dialog? ->
                binding.tvTitle.text = "温馨提示"
                binding.tvContent.text = "摄像头创建成功，是否前往开启？"
                binding.tvCancel.text = "关闭"
                binding.tvSubmit.text = "前往开启"
                binding.tvCancel.setOnClickListener {
                    dialog?.dismiss()
                    finish()
                }
                binding.tvSubmit.setOnClickListener {
                    // The Boolean from the ad is ignored, so navigation goes ahead whether or not
                    // the ad showed.
                    BizUtils.showAd(this@CameraAddNameActivity) { _: Boolean ->
                        // 延迟跳转
                        lifecycleScope.launch {
                            // This runs in lifecycleScope, so if the activity is destroyed during
                            // the 200 ms wait, the launch is cancelled and goCamera never runs.
                            kotlinx.coroutines.delay(200)
                            goCamera(dialog!!, bean)
                        }
                    }
                }
            }

        })

    }

    /**
     * 从对话框启动摄像头监控
     */
    fun goCamera(dialog: Dialog, bean: CameraBean) {
        PermissionHelper.request(
            this,
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            "开始智能监控摄像头，需要获取摄像头权限和录制音频权限"
        ) {
            // Dismissing and finishing happen only after both permissions are granted; if they are
            // refused, the dialog stays open.
            dialog.dismiss();
            //权限已授予，直接启动CameraMainActivity
            CameraMainActivity.start(this, bean)
            finish()
        }
    }

}
