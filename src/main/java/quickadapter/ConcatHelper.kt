package quickadapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import trailingload.TrailingLoadOptions

/**
 * 头部 + 内容 + 尾部 + “加载更多”的 ConcatAdapter 组合（BRVAH QuickAdapterHelper 的同类）。
 * [contentAdapter] 为内容 adapter。
 */
class ConcatHelper(
    val contentAdapter: BaseQuickAdapter<*, *>,
    trailing: TrailingLoadOptions?,
    config: ConcatAdapter.Config,
) {
    val trailingLoad: TrailingLoad? = trailing?.let { options ->
        TrailingLoad(options.loadEndDisplay).apply { setOnLoadMoreListener(options.listener) }
    }
    val headerViews = ArrayList<BaseQuickAdapter<*, *>>()
    val footerViews = ArrayList<BaseQuickAdapter<*, *>>()

    /** 挂在最后一个内容 adapter 上的监听；不做预加载时为空。 */
    val attachListener: BaseQuickAdapter.OnViewAttachStateChangeListener? = null

    val concatAdapter = ConcatAdapter(config, listOfNotNull(contentAdapter, trailingLoad))

    fun removeAdapter(adapter: BaseQuickAdapter<*, *>) {
        concatAdapter.removeAdapter(adapter)
        headerViews.remove(adapter)
        footerViews.remove(adapter)
    }

    /** 列表尾部的加载状态行：加载中 / 点击加载 / 没有更多 / 失败点击重试。 */
    class TrailingLoad(loadEndDisplay: Boolean) : TrailingLoadStateAdapter<RecyclerView.ViewHolder>(loadEndDisplay) {
        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(0, pad, 0, pad)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            val view = holder.itemView as TextView
            view.text = when {
                loadState is LoadState.Loading -> "加载中…"
                loadState is LoadState.Error -> "加载失败，点击重试"
                loadState.endOfPaginationReached -> "没有更多了"
                else -> "点击加载更多"
            }
            view.setOnClickListener {
                if (loadState is LoadState.Error) invokeFailRetry()
                else if (loadState is LoadState.NotLoading && !loadState.endOfPaginationReached) invokeLoadMore()
            }
        }

        fun setState(state: LoadState) {
            loadState = state
        }

        /** 内容不满一屏时停用自动加载，避免连续触发。 */
        fun scrollLoadMore() = checkDisableLoadMoreIfNotFullPage()
    }
}
