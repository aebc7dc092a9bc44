package app.list.adapter

import android.content.Context
import android.view.ViewGroup
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import adapter.ItemAdapter
import viewholder.BaseRecyclerViewHolder

/**
 * Inflates item_home_camera for every view type. Binding only casts the holder and item, so rows
 * keep their layout defaults.
 */
class CameraItemAdapter : ItemAdapter() {

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return BaseRecyclerViewHolder(R.layout.item_home_camera, parent)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, item: Any?) {
        val helper = holder as BaseRecyclerViewHolder
        val camera = item as CameraBean?
    }
}
