/*
 * Shows the user's cameras from CameraStore in a swipe list and lets the user add or delete one.
 * The list is reloaded from CameraStore in onResume, so it is rebuilt whenever the screen comes
 * back to the foreground, including after the add screen closes. Deleting goes through a confirm
 * dialog, and the list reloads only when CameraStore reports success.
 */
package com.garbevo.langjing.ui.camera.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garbevo.langjing.R
import com.garbevo.langjing.databinding.ActivityMineCameraBinding
import com.garbevo.langjing.databinding.DialogDelBinding
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import dsl.bindDialog
import app.permission.RequestHelper
import store.CameraStore

class MineCameraActivity : BaseActivity<ActivityMineCameraBinding>() {
    /**
     * Lazy, so the adapter and its RecyclerView binding are built on the first call to
     * loadCameras.
     */
    private val adapter by lazy {
        CameraListAdapter(this, mViewBinding.recycler, ItemHomeCameraBinding::inflate)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.checkSession(this)
        mViewBinding.tvAdd.setOnClickListener(::onAddClick)
    }

    override fun onResume() {
        super.onResume()
        loadCameras()
    }

    private fun loadCameras() {
        val list = CameraStore.getCameraList()
        adapter.setData(list)
    }

    private fun onAddClick(v: View) {
        val launcher = RequestHelper(this)
        // The result callback only re-checks the session, and the refreshed list comes from
        // onResume.
        launcher.callBackObj = ActivityResultCallback<ActivityResult> { reloadOnResult(it) }
        launcher.startActivityFor(CameraAddActivity::class.java, launcher.args as Bundle?)
    }

    fun confirmDelete(index: Int) {
        // The index is the row's adapter position, so this assumes CameraStore still lists cameras in
        // the shown order; item may be null.
        val item = CameraStore.getCameraList()[index]
        BaseDialog.showDialog(this, bindDialog<DialogDelBinding> {
            layoutRes = R.layout.dialog_del
            widthRatio = 0.8f
            dimAmount = 0.6f
            gravity = Gravity.CENTER
            onBind = { b, d ->
                b.tvContent.text = "确认要删除“${item?.name}”吗？"
                b.tvCancel.setOnClickListener { d.dismiss() }
                b.tvSubmit.setOnClickListener {
                    // The dialog is dismissed at once, while the reload waits for the removal
                    // callback and is skipped when the removal reports failure.
                    CameraStore.removeCamera(index) { success -> if (success) loadCameras() }
                    d.dismiss()
                }
            }
        })
    }

    private fun reloadOnResult(result: ActivityResult) {
        BizUtils.checkSession(this)
    }
}
