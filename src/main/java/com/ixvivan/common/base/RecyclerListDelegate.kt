/*
 * Wraps a RecyclerView with an internal adapter over a private item list. An empty list yields one
 * row of the empty layout type. Otherwise each item gets a binding from the inflater, filled by
 * onBind. setData replaces the whole list and refreshes everything.
 */
package com.ixvivan.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garbevo.langjing.R
import com.garbevo.langjing.view.SlideLayout

/**
 * 简单列表：每行一个 ViewBinding；列表为空时显示 [emptyViewRes] 布局。
 */
abstract class RecyclerListDelegate<VB : ViewBinding, T>(
    rv: RecyclerView,
    private val inflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
) {
    @get:LayoutRes
    abstract val emptyViewRes: Int

    abstract fun onBind(binding: VB, position: Int, data: T)

    private val items = ArrayList<T>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // An empty list gives a count of 1 so the placeholder row exists; 3 items give 3.
        override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

        override fun getItemViewType(position: Int): Int = if (items.isEmpty()) TYPE_EMPTY else TYPE_ITEM

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_EMPTY) {
                // The placeholder is a plain ViewHolder, so onBindViewHolder skips onBind for it.
                object : RecyclerView.ViewHolder(layoutInflater.inflate(emptyViewRes, parent, false)) {}
            } else {
                BaseBindingAdapter.BindingHolder(inflater(layoutInflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A swipe row shows closed whatever row was shown in it before.
            (holder.itemView.findViewById<View>(R.id.slide) as? SlideLayout)?.close()
            @Suppress("UNCHECKED_CAST")
            if (holder is BaseBindingAdapter.BindingHolder<*>) onBind(holder.binding as VB, position, items[position])
        }
    }

    /**
     * Constructing the delegate attaches the adapter at once. A LinearLayoutManager is installed
     * only when none is set.
     */
    init {
        if (rv.layoutManager == null) rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
    }

    fun setData(list: List<T>) {
        // Clearing and then adding copies the list, so later changes to the caller's list are not
        // seen.
        items.clear()
        items.addAll(list)
        // A full refresh also switches between the placeholder and the rows, because the view type
        // changes.
        adapter.notifyDataSetChanged()
    }

    private companion object {
        const val TYPE_EMPTY = 1
        const val TYPE_ITEM = 0
    }
}
