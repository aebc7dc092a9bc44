/*
 * Binds each camera row of a swipe list for MineCameraActivity. The row's type picks its icon,
 * button label and subtitle. The delete icon asks the activity to confirm by row position, and the
 * content area opens the camera through CameraItemClickListener.
 */
package com.garbevo.langjing.ui.camera.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.ixvivan.common.base.RecyclerListDelegate
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class CameraListAdapter(
    val activity: MineCameraActivity,
    rv: SwipeRecyclerView,
    inflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
) : RecyclerListDelegate<ViewBinding, Any?>(rv, inflater) {
    override val emptyViewRes: Int get() = R.layout.view_home_empty

    override fun onBind(vb: ViewBinding, position: Int, item: Any?) {
        val b = vb as ItemHomeCameraBinding
        val bean = item as CameraBean?
        if (TextUtils.equals(bean?.type, "智能摄像头")) {
            b.ivImg.setImageResource(R.drawable.ic_camera_intelligence)
            b.tvGo.text = "去开启"
            b.tvContent.text = bean?.scene
        } else {
            b.ivImg.setImageResource(R.drawable.ic_camera_security)
            b.tvGo.text = "去查看"
            b.tvContent.text = bean?.type
        }
        b.tvName.text = bean?.name
        b.ivDel.setOnClickListener { activity.confirmDelete(position) }
        b.llContent.setOnClickListener(CameraItemClickListener(b, activity, bean))
    }
}
