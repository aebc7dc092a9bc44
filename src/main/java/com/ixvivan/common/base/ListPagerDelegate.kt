/*
 * Wires a RecyclerView for paged lists: the caller's content adapter, any header and footer views,
 * and an optional trailing load-more row are combined through ConcatHelper into one ConcatAdapter.
 * Each page request goes out through onLoadData with a page number kept in currentPage. The page
 * comes back through setData, which replaces the list on the first page and appends on later ones.
 * When enableLoadMore is set, setData, refreshList and loadMoreError also drive the trailing load
 * state. Header and footer views are each wrapped in a one-row SingleItemAdapter and kept in maps
 * so they can be removed later by their View.
 */
package com.ixvivan.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.garbevo.langjing.R
import com.chad.library.adapter4.loadState.LoadState
import quickadapter.ConcatHelper
import com.chad.library.adapter4.BaseQuickAdapter
import trailingload.TrailingLoadOptions

/**
 * ## 函数式分页列表 Delegate
 *
 * 将分页列表的核心职责（加载更多 / 下拉刷新 / 数据合并 / Header+Footer 管理）
 * 收拢到一个 helper 类。
 *
 */
class ListPagerDelegate<T : Any>(
    private val recyclerView: RecyclerView,
    val adapter: BaseQuickAdapter<T, *>,
    private val onLoadData: (page: Int) -> Unit,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
    @LayoutRes private val emptyViewRes: Int = R.layout.base_layout_empty_default,
    val firstPage: Int = 1,
    val pageSize: Int = 20,
    val enableLoadMore: Boolean = false,
) {

    /**
     * Used to inflate the empty view in setData.
     */
    private val rvContext = recyclerView.context

    /**
     * 空视图创建回调，可自定义空视图（控件绑定、点击事件等）。
     * 配合 [emptyViewRes] 使用：若 [emptyViewRes] 为 0，则不设置空视图，也不回调此钩子。
     */
    var onEmptyViewCreated: ((View) -> Unit)? = null

    /** 当前页码。 */
    var currentPage = firstPage
        /**
         * Only this class changes it: it goes up before each load-more request and goes back to
         * firstPage in refreshList, and setData compares it with firstPage to choose between
         * replacing and appending.
         */
        private set

    /**
     * Keyed by the caller's View, so removeHeaderView can find the wrapping adapter.
     */
    private val headerAdapters = mutableMapOf<View, SingleItemAdapter>()

    private val footerAdapters = mutableMapOf<View, SingleItemAdapter>()

    private val mAdapterHelper: ConcatHelper

    init {
        // 初始化列表视图配置
        val config = ConcatAdapter.Config.DEFAULT
        // With load-more off this is null, so the helper gets no trailing options and trailingLoad
        // is null.
        val trailingConfig = if (enableLoadMore) {
            object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // 加载更多数据
                    onLoadData(++currentPage)
                }

                override fun isAllowLoading(): Boolean = true // 允许加载

                /**
                 * A retry asks for the same page again without advancing it.
                 */
                override fun onFailRetry() {
                    // 加载更多失败重试
                    onLoadData(currentPage)
                }
            }.let { TrailingLoadOptions(true).apply { listener = it } }
        } else {
            null
        }

        recyclerView.layoutManager = layoutManager
        mAdapterHelper = ConcatHelper(adapter, trailingConfig, config)
        // The RecyclerView shows the combined adapter, not the content adapter itself.
        recyclerView.adapter = mAdapterHelper.concatAdapter
    }

    /** 尾部追加单独的 View（位于加载更多视图之前） */
    fun addFooterView(view: View) {
        val adapter = SingleItemAdapter(view)
        footerAdapters[view] = adapter
        val helper = mAdapterHelper
        // The attach listener sits only on the last list section: the content adapter when there
        // are no footers, otherwise the last footer. It is moved from there to the new footer.
        val attachListener = helper.attachListener
        val footerViews = helper.footerViews
        if (attachListener != null) {
            if (footerViews.isEmpty()) {
                helper.contentAdapter.removeOnViewAttachStateChangeListener(attachListener)
            } else {
                footerViews.last().removeOnViewAttachStateChangeListener(attachListener)
            }
            adapter.addOnViewAttachStateChangeListener(attachListener)
        }
        // With [content, trailing], size - 1 is 1, so the footer goes between them.
        val result = if (helper.trailingLoad == null) {
            // 无 trailingLoadStateAdapter 时直接添加到末尾
            helper.concatAdapter.addAdapter(adapter)
        } else {
            // 在列表和 trailingLoadStateAdapter 之间插入
            helper.concatAdapter.addAdapter(helper.concatAdapter.adapters.size - 1, adapter)
        }
        // The footer is tracked only if the concat adapter accepted it.
        if (result) {
            footerViews.add(adapter)
        }
    }

    /** 头部追加单独的 View（追加到已有头部之后） */
    fun addHeaderView(view: View) {
        val adapter = SingleItemAdapter(view)
        headerAdapters[view] = adapter
        val helper = mAdapterHelper
        val headerViews = helper.headerViews
        // The index equals the header count, so with two headers the new one goes to index 2,
        // after them.
        val index = headerViews.size
        if (index in 0..headerViews.size) {
            if (helper.concatAdapter.addAdapter(index, adapter)) {
                headerViews.add(adapter)
            }
        } else {
            throw IndexOutOfBoundsException("Index must be between 0 and ${headerViews.size}. Given:" + index)
        }
    }

    /** 标记加载更多失败（显示错误提示，允许点击重试）。 */
    fun loadMoreError() {
        if (!enableLoadMore) return
        // Only the Error type matters here; the exception carries no message.
        mAdapterHelper.trailingLoad?.setState(LoadState.Error(RuntimeException()))
    }

    /**
     * 下拉刷新时调用（[currentPage] 复位 + 请求 [onLoadData]）。
     */
    fun refreshList() {
        currentPage = firstPage
        // Hides the empty view while the first page reloads; setData turns it back on.
        adapter.isStateViewEnable = false
        if (enableLoadMore) {
            // Clears a NotLoading or Error state left from the previous pass, so loading more works
            // again after a refresh.
            mAdapterHelper.trailingLoad?.setState(LoadState.None)
        }
        onLoadData(currentPage)
    }

    /** 移除已添加的单个尾部 View。 */
    fun removeFooterView(view: View) {
        // A view that was never added, or was already removed, is ignored.
        val adapter = footerAdapters.remove(view) ?: return
        mAdapterHelper.removeAdapter(adapter)
    }

    /** 移除已添加的单个头部 View。 */
    fun removeHeaderView(view: View) {
        val adapter = headerAdapters.remove(view) ?: return
        mAdapterHelper.removeAdapter(adapter)
    }

    /** 首次加载用 submitList 替换，后续加载用 addAll 追加。 */
    fun setData(list: List<T>, hasMore: Boolean = list.size >= pageSize) {
        // 设置列表数据
        if (currentPage == firstPage) {
            // Also covers a refresh, since refreshList resets the page to firstPage.
            adapter.submitList(list)
            // A new empty view is inflated on each first-page load, and the hook sees it before it
            // is attached.
            if (emptyViewRes != 0) {
                val emptyView = LayoutInflater.from(rvContext).inflate(emptyViewRes, recyclerView, false)
                onEmptyViewCreated?.invoke(emptyView)
                adapter.stateView = emptyView
                adapter.isStateViewEnable = true
            }
        } else {
            adapter.addAll(list)
        }
        // 加载更多状态
        if (enableLoadMore) {
            val trailingLoad = mAdapterHelper.trailingLoad
            // An empty first page goes back to None instead of NotLoading. With the default hasMore
            // and pageSize 20, a page of 20 items allows more loading, while 19 ends pagination.
            val state = if (currentPage == firstPage && list.isEmpty()) {
                LoadState.None
            } else {
                LoadState.NotLoading(endOfPaginationReached = !hasMore)
            }
            trailingLoad?.setState(state)
            trailingLoad?.scrollLoadMore()
        }
    }

    /**
     * 简单的单 View 适配器，用于包装 header/footer。
     * 创建 ViewHolder 时先把 View 从原父视图中移除。
     */
    class SingleItemAdapter(private val view: View) :
        BaseQuickAdapter<Unit, SingleItemAdapter.VH>() {
        init {
            // One placeholder item gives the adapter exactly one row for the wrapped view.
            submitList(listOf(Unit))
        }

        class VH(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            (view.parent as? ViewGroup)?.removeView(view)
            return VH(view)
        }

        /**
         * Nothing to bind; the wrapped view is shown as it is.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: Unit?) = Unit
    }
}
