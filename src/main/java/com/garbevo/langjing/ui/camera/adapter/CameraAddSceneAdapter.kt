/*
 * Binds each item, a drawable resource id, into a scene tile whose label comes from a fixed
 * six-entry list at the same position, and shows a check mark only on the tile at
 * selectedPosition.
 */
package com.garbevo.langjing.ui.camera.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garbevo.langjing.R

class CameraAddSceneAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val itemHolder = holder as QuickViewHolder
        // Items must be Int resource ids, because any other type throws ClassCastException here.
        val resId = item as Int
        (itemHolder.getView(R.id.iv_img) as ImageView).setImageResource(resId)
        // The label is looked up by position, so the data list may hold at most six items.
        itemHolder.setText(R.id.tv_name, mListData[itemHolder.layoutPosition])

        if (selectedPosition == itemHolder.layoutPosition) {
            itemHolder.getView<View>(R.id.iv_check).visibility = View.VISIBLE
        } else {
            itemHolder.getView<View>(R.id.iv_check).visibility = View.GONE
        }
    }

    /**
     * Starts at 0, so the first tile is checked; a change shows only after the tiles are rebound.
     */
    public var selectedPosition = 0

    val mListData: List<String> by lazy {
        listOf(
            "客厅",
            "主卧",
            "客卧",
            "儿童房",
            "长辈房",
            "书房"
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_camera_add_scene, parent)
    }
}
