/*
 * Lists the stored cameras through CameraItemDelegate and reloads them from CameraStore on every
 * resume. The add button opens CameraAddActivity, and deletions are confirmed in a dialog. The
 * delegate is created in onFragmentCreated and must exist before onResume calls loadDevices.
 * showDelDialog takes a list position and names the camera at that position in its message. On
 * confirm it removes that camera from CameraStore and reloads only if the removal reports success.
 */
package com.garbevo.langjing.ui.main.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.camera.widget.DialogDismissListener
import dsl.bindDialog
import store.CameraStore
import app.permission.RequestHelper
import app.tab.ActionClickListener
import com.garbevo.langjing.R
import com.garbevo.langjing.databinding.DialogDelBinding
import com.garbevo.langjing.databinding.FragmentDeviceBinding
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.garbevo.langjing.ui.camera.activity.CameraAddActivity
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.common.dialog.BaseDialog

/**
 * 设备管理页：设备列表，加号跳转添加页。
 */
class DeviceFragment : BaseFragment<FragmentDeviceBinding>() {

    /**
     * Built for each view in onFragmentCreated, so a recreated view gets its own list; the first
     * use is in onResume.
     */
    private lateinit var adapter: CameraItemDelegate

    override fun getStatusBarInsetView(): View? = mViewBinding.tvTitle

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        adapter = CameraItemDelegate(this, mViewBinding.recycler, ItemHomeCameraBinding::inflate)
        mViewBinding.tvAdd.setOnClickListener {
            val helper = RequestHelper(this)
            // Set before the launch so the add screen's result comes back here.
            helper.callBackObj = ActivityResultCallback<ActivityResult> {
                BizUtils.handleAction(requireContext())
            }
            helper.startActivityFor(CameraAddActivity::class.java, helper.args as Bundle?)
        }
    }

    override fun onResume() {
        super.onResume()
        loadDevices()
    }

    private fun loadDevices() {
        // Replaces the delegate's data with the store's current list.
        adapter.setData(CameraStore.getCameraList())
    }

    fun showDelDialog(position: Int){
        // position must be a valid index into the store's current list, or this throws.
        val bean=CameraStore.getCameraList()[position]
        BaseDialog.showDialog(this, bindDialog<DialogDelBinding>{
            layoutRes= R.layout.dialog_del
            widthRatio = 0.8f
            dimAmount = 0.6f
            gravity = Gravity.CENTER
            // Confirm removes by the position captured when the dialog opened. The dialog closes
            // at once, and the list reloads only if the removal callback gets true.
            this.onBind={
                viewBinding,dialog->
                viewBinding.tvContent.text="确认要删除“${bean?.name}”吗？"
                viewBinding.tvCancel.setOnClickListener(DialogDismissListener(dialog, 1))
                viewBinding.tvSubmit.setOnClickListener { CameraStore.removeCamera(position) { if (it) loadDevices() }; dialog.dismiss() }
            }
        })
    }

}
