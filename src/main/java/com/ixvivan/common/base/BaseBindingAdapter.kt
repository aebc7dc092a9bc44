/*
 * RecyclerView adapter that inflates each row through a ViewBinding factory passed to the
 * constructor and keeps the binding in its holder, so subclasses only write the bind step as an
 * extension on VB.
 */
package com.ixvivan.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * @param inflate ViewBinding 工厂方法
 */
abstract class BaseBindingAdapter<T : Any, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseQuickAdapter<T, BaseBindingAdapter.BindingHolder<VB>>() {

    class BindingHolder<VB : ViewBinding>(val binding: VB) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * attachToParent is false because RecyclerView attaches the row itself. The parent's
         * context is used rather than the context argument.
         */
        val binding = inflate(inflater, parent, false)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int, item: T?) {
        // item may be null and is passed through as is, so onBind implementations must handle it.
        holder.binding.onBind(position, item)
    }

    /**
     * 绑定数据，子类实现
     */
    abstract fun VB.onBind(position: Int, item: T?)
}
