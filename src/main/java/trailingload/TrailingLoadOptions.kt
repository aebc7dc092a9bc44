/*
 * Bundles the load-more footer options; the listener stays null until a caller assigns it.
 */
package trailingload

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/** 列表尾部“加载更多”的设置：是否显示“没有更多了”，以及加载回调。 */
class TrailingLoadOptions(val loadEndDisplay: Boolean) {
    var listener: TrailingLoadStateAdapter.OnTrailingListener? = null
}
