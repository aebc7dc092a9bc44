/*
 * Binds each camera row of a swipe list. Rows whose type equals the smart camera label show that
 * icon, an "open" prompt and the scene text. Every other row shows the security icon, a "view"
 * prompt and its type text. Delete taps go to CameraItemClickListener with the row position, and
 * content taps go to CameraClickListener with the row's camera.
 */
package com.garbevo.langjing.ui.main.fragment

import android.text.TextUtils
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.ixvivan.common.base.RecyclerListDelegate
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.camera.widget.CameraItemClickListener

class CameraItemDelegate(private val fragment: DeviceFragment, rv: SwipeRecyclerView, factory: CameraItemFactory) :
    RecyclerListDelegate<ItemHomeCameraBinding, CameraBean?>(rv, factory) {

    override val emptyViewRes: Int
        get() = R.layout.view_home_empty

    override fun onBind(binding: ItemHomeCameraBinding, position: Int, data: CameraBean?) {
        // A null item gives a null type, which never equals the literal here, so a null item takes
        // the security branch with blank texts.
        if (TextUtils.equals(data?.type, "智能摄像头")) {
            binding.ivImg.setImageResource(R.drawable.ic_camera_intelligence)
            binding.tvGo.setText("去开启")
            binding.tvContent.setText(data?.scene)
        } else {
            binding.ivImg.setImageResource(R.drawable.ic_camera_security)
            binding.tvGo.setText("去查看")
            binding.tvContent.setText(data?.type)
        }
        binding.tvName.setText(data?.name)
        binding.ivDel.setOnClickListener(CameraItemClickListener(fragment, position, binding, 1))
        binding.llContent.setOnClickListener(CameraClickListener(binding, fragment, data))
    }
}
