/*
 * Grid scene picker: six background drawables are shown two per row, with one highlighted as
 * selected. Tapping an item moves the selection. tvNext sends the incoming type, plus the
 * adapter's entry at the selected position as the scene, to the naming screen and then finishes.
 */
package com.garbevo.langjing.ui.camera.activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.garbevo.langjing.R
import com.garbevo.langjing.databinding.ActivityCameraAddSceneBinding
import com.garbevo.langjing.ui.camera.adapter.CameraAddSceneAdapter
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import app.permission.RequestHelper

/**
 * 选择摄像头应用场景
 */
class CameraAddSceneActivity : BaseActivity<ActivityCameraAddSceneBinding>() {

    private val mAdapter by lazy { CameraAddSceneAdapter() }
    /**
     * There are six backgrounds. The selected index also picks from mAdapter.mListData, so both
     * lists must stay in the same order.
     */
    private val mListData by lazy { mutableListOf(
        R.drawable.ic_camera_scene_bg1,
        R.drawable.ic_camera_scene_bg2,
        R.drawable.ic_camera_scene_bg3,
        R.drawable.ic_camera_scene_bg4,
        R.drawable.ic_camera_scene_bg5,
        R.drawable.ic_camera_scene_bg6
    ) }
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        BizUtils.showAd(this)

        // 设置 RecyclerView
        mViewBinding.recycler.layoutManager = GridLayoutManager(this, 2)
        mViewBinding.recycler.adapter = mAdapter

        // 提交列表
        mAdapter.submitList(mListData)
        // 添加点击事件
        mAdapter.setOnItemClickListener({ _, _, position ->
            if (position == mAdapter.selectedPosition) return@setOnItemClickListener
            // Tapping the current item returns early above; otherwise the index changes, and
            // notifyDataSetChanged rebinds every item so both the old and new highlight are
            // redrawn.
            mAdapter.selectedPosition = position
            mAdapter.notifyDataSetChanged()
        })
        mViewBinding.tvNext.setOnClickListener {
            openNameActivity()
            // openNameActivity does not close this screen itself, so the finish happens here after
            // the launch.
            finish()
        }
    }

    private fun openNameActivity() {
        val type = intent.extras?.getString("type")
        // The scene is read from the adapter's list, not from mListData, at the selected index;
        // selecting position 3 picks the fourth entry.
        val scene = mAdapter.mListData[mAdapter.selectedPosition]
        val helper = RequestHelper(this)
        helper.buildArgs("type", type)
        helper.buildArgs("scene", scene)
        // 收到页面返回结果时回调
        helper.callBackObj = ActivityResultCallback<ActivityResult> { BizUtils.showAd(this) }
        helper.startActivityFor(CameraAddNameActivity::class.java, helper.args as Bundle?)
    }
}
