/*
 * Binds CameraBean items into item_home_camera rows and uses that one layout for every view type.
 * Whether the type equals the smart-camera string decides three things: the icon, the button text,
 * and whether the content line shows the scene or the type.
 */
package app.list.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Inflates item_home_camera for every view type and fills it like CameraItemDelegate.
 */
class CameraItemAdapter : BaseQuickAdapter<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_home_camera, parent)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, item: Any?) {
        val helper = holder as QuickViewHolder
        // A null item is tolerated: every field reads as null and smart is false, so the row shows
        // the security icon and "去查看" with empty texts. A non-null item of another class throws
        // ClassCastException.
        val camera = item as CameraBean?
        val b = ItemHomeCameraBinding.bind(helper.itemView)
        val smart = TextUtils.equals(camera?.type, "智能摄像头")
        b.ivImg.setImageResource(if (smart) R.drawable.ic_camera_intelligence else R.drawable.ic_camera_security)
        b.tvGo.text = if (smart) "去开启" else "去查看"
        b.tvContent.text = if (smart) camera?.scene else camera?.type
        b.tvName.text = camera?.name
    }
}
