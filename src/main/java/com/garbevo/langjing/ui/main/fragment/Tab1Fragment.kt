/*
 * Builds the home tab: a list of saved cameras from CameraStore, plus entry tiles that open camera
 * and tool pages. onFragmentCreated pads the root below the status bar, wires the RecyclerView and
 * click handlers, and onResume reloads the list from the store and toggles the add button and card
 * background. Page launches go through RequestHelper, and each page with a result callback answers
 * with BizUtils.showAd. Item clicks and the scan tile first go through PermissionHelper.request,
 * and only the block handed to it starts the next page.
 */
package com.garbevo.langjing.ui.main.fragment

import androidx.activity.result.ActivityResultCallback
import app.util.DimenUtil
import com.chad.library.adapter4.BaseQuickAdapter
import app.appmarket.StatusBarUtils
import app.permission.RequestHelper
import app.list.adapter.CameraItemAdapter
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.FragmentTab1Binding
import com.garbevo.langjing.ui.camera.activity.CameraAddActivity
import com.garbevo.langjing.ui.camera.activity.CameraAddScene1Activity
import com.garbevo.langjing.ui.camera.activity.CameraMonitorActivity
import com.garbevo.langjing.ui.camera.activity.MineCameraActivity
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.garbevo.langjing.ui.main.activity.CameraUserInfoActivity
import com.garbevo.langjing.ui.tools.activity.CompassActivity
import com.garbevo.langjing.ui.tools.activity.FlashlightActivity
import com.garbevo.langjing.ui.tools.activity.LevelGaugeActivity
import com.garbevo.langjing.ui.tools.activity.TimeManageActivity
import com.noober.background.drawable.DrawableCreator
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.permission.PermissionHelper
import store.CameraStore
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager

class Tab1Fragment : BaseFragment<FragmentTab1Binding>(), View.OnClickListener {

    /**
     * One adapter instance is shared by setupRecycler, which attaches it, and onResume, which
     * refills it; lazy builds it on first access.
     */
    private val adapter: CameraItemAdapter by lazy { CameraItemAdapter() }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val root = mViewBinding.root
        val context = requireContext()
        // 缓存的状态栏高度无效时从系统资源读取
        var statusBarHeight = StatusBarUtils.cachedStatusBarHeight
        // Zero or less counts as "not yet measured". If the lookup fails, 0 is cached, so the next
        // fragment tries again.
        if (statusBarHeight <= 0) {
            statusBarHeight = 0
            try {
                // Reads the platform dimension by name; getIdentifier returns 0 when it is
                // missing, and the height then stays 0.
                val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) {
                    statusBarHeight = context.resources.getDimensionPixelSize(identifier)
                }
            } catch (e: Exception) {
            }
            StatusBarUtils.cachedStatusBarHeight = statusBarHeight
        }
        // Only the top padding changes. For example, if dpToPx(10) gives 30 and the status bar is
        // 72 px, the top padding becomes 102 px.
        val top = DimenUtil.dpToPx(10) + statusBarHeight
        root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
        setupRecycler()
        mViewBinding.llMyCamera.setOnClickListener(this)
        mViewBinding.llUserInfo.setOnClickListener(this)
        mViewBinding.llCompass.setOnClickListener(this)
        mViewBinding.llTime.setOnClickListener(this)
        mViewBinding.llLevel.setOnClickListener(this)
        mViewBinding.llFlashlight.setOnClickListener(this)
        // The two type tiles use method references instead of the shared onClick below, so they
        // are not listed in its when.
        mViewBinding.llType1.setOnClickListener(this::openSmartCamera)
        mViewBinding.llType2.setOnClickListener(this::requestCameraForScan)

    }


    override fun onResume() {
        super.onResume()

        // The list is re-read on every resume so that cameras added or removed in pages opened
        // from here appear on return; null entries from the store are dropped.
        adapter.submitList(CameraStore.getCameraList().filterNotNull())

        // With no items, the add button and the white card are removed, leaving the adapter's
        // empty state view as the only content.
        if (adapter.items.size == 0) {
            mViewBinding.tvAdd.visibility = View.GONE
            mViewBinding.llContent.background = null
        } else {
            mViewBinding.tvAdd.visibility = View.VISIBLE
            // Gives the content area a white fill with 10 dp corners only while cameras are
            // listed.
            mViewBinding.llContent.background = DrawableCreator.Builder()
                .setCornersRadius(DimenUtil.dpToPx(10).toFloat())
                .setSolidColor(Color.WHITE)
                .build()
        }
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecycler() {
        mViewBinding.recycler.layoutManager = LinearLayoutManager(context)
        mViewBinding.recycler.adapter = adapter
        // 启用空状态视图
        adapter.isStateViewEnable = true
        // The empty layout is inflated here, so stateView below exists only after this call; the
        // safe call skips the listener if no view was created.
        adapter.setStateViewLayout(requireContext(), R.layout.view_home_empty)
        // Tapping the empty state opens the add page without a result callback, so no ad follows.
        adapter.stateView?.setOnClickListener(this::openCameraAdd)
        adapter.setOnItemClickListener(::onItemClick)
        // The add button uses the callback variant, so returning from the add page triggers
        // onCameraAddResult.
        mViewBinding.tvAdd.setOnClickListener(this::openCameraAddWithCallback)
    }

    /**
     * Each branch builds a new RequestHelper, sets a result callback, then starts the page. The
     * callback has to be set before startActivityFor so the result reaches it, and the args are
     * cast to a nullable Bundle, so an absent value passes as null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_my_camera -> {
                val helper = RequestHelper(this)
                helper.callBackObj = ActivityResultCallback(::onMineCameraResult)
                helper.startActivityFor(MineCameraActivity::class.java, helper.args as Bundle?)
            }

            R.id.ll_time -> {
                val helper = RequestHelper(this)
                helper.callBackObj = ActivityResultCallback(::onTimeManageResult)
                helper.startActivityFor(TimeManageActivity::class.java, helper.args as Bundle?)
            }

            R.id.ll_compass -> {
                val helper = RequestHelper(this)
                helper.callBackObj = ActivityResultCallback(::onCompassResult)
                helper.startActivityFor(CompassActivity::class.java, helper.args as Bundle?)
            }

            R.id.ll_user_info -> {
                val helper = RequestHelper(this)
                helper.callBackObj = ActivityResultCallback(::onUserInfoResult)
                helper.startActivityFor(CameraUserInfoActivity::class.java, helper.args as Bundle?)
            }

            R.id.ll_level -> {
                val helper = RequestHelper(this)
                helper.callBackObj = ActivityResultCallback(::onLevelGaugeResult)
                helper.startActivityFor(LevelGaugeActivity::class.java, helper.args as Bundle?)
            }

            R.id.ll_flashlight -> {
                val helper = RequestHelper(this)
                helper.callBackObj = ActivityResultCallback(::onFlashlightResult)
                helper.startActivityFor(FlashlightActivity::class.java, helper.args as Bundle?)
            }
        }
    }

    /**
     * 打开添加摄像头页面
     */
    private fun openCameraAdd(view: View) {
        val helper = RequestHelper(this)
        helper.startActivityFor(CameraAddActivity::class.java, helper.args as Bundle?)
    }

    /**
     * 打开添加摄像头页面，并处理返回结果
     */
    private fun openCameraAddWithCallback(view: View) {
        val helper = RequestHelper(this)
        helper.callBackObj = ActivityResultCallback(::onCameraAddResult)
        helper.startActivityFor(CameraAddActivity::class.java, helper.args as Bundle?)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The bean is read when the item is clicked, before the permission prompt, so the block
        // below uses the item that was tapped.
        val item = adapter.getItem(position) as CameraBean
        // Camera and microphone are requested together with the shown rationale text; the page is
        // opened only from inside the block passed here.
        PermissionHelper.request(
            this,
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            "开始智能监控摄像头，需要获取摄像头权限和录制音频权限"
        ) {
            // CameraMainActivity is started from inside showAdThen's block, so the camera page
            // opens through that call rather than directly.
            BizUtils.showAdThen(requireContext()) {
                CameraMainActivity.start(requireContext(), item)
            }
        }
    }

    /**
     * 添加摄像头页面返回结果
     */
    private fun onCameraAddResult(result: ActivityResult) {
        // The ActivityResult is ignored. Every page result here makes this same call.
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开我的摄像头页面结果
     */
    private fun onMineCameraResult(result: ActivityResult) {
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开时间管理页面结果
     */
    private fun onTimeManageResult(result: ActivityResult) {
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开指南针页面结果
     */
    private fun onCompassResult(result: ActivityResult) {
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开用户信息页面结果
     */
    private fun onUserInfoResult(result: ActivityResult) {
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开水平仪界面结果
     */
    private fun onLevelGaugeResult(result: ActivityResult) {
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开手电筒页面结果
     */
    private fun onFlashlightResult(result: ActivityResult) {
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开场景添加页面结果
     */
    private fun onSceneAddResult(result: ActivityResult) {
        // Receives the result of the scene page started by openSceneSelection.
        BizUtils.showAd(requireContext())
    }

    /**
     * 打开智能摄像头模式
     */
    private fun openSmartCamera(view: View) {
        // The string is passed as the "type" argument to the scene page.
        openSceneSelection("智能摄像头")
    }

    /**
     * 请求摄像头权限，以便扫描二维码
     */
    private fun requestCameraForScan(view: View) {
        PermissionHelper.request(
            this,
            listOf(Manifest.permission.CAMERA),
            "使用二维码扫描，需要获取摄像头权限"
        ) {
            // The monitor page is launched without a result callback, so returning from it shows
            // no ad.
            val helper = RequestHelper(this)
            helper.startActivityFor(CameraMonitorActivity::class.java, helper.args as Bundle?)
        }
    }

    /**
     * 打开场景选择页面
     */
    private fun openSceneSelection(type: String) {
        val helper = RequestHelper(this)
        // The type is added to helper's args before the launch, which is why args is read after
        // this call.
        helper.buildArgs("type", type)
        helper.callBackObj = ActivityResultCallback(::onSceneAddResult)
        helper.startActivityFor(CameraAddScene1Activity::class.java, helper.args as Bundle?)
    }

}
