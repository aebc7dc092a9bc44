package com.ixvivan.advertising.core

import androidx.fragment.app.FragmentActivity
import callback.FullscreenAdCallback
import embedded.DispatchState
import embedded.EmbeddedAdRequest
import embedded.FullscreenShowListener
import java.util.LinkedList
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 全屏广告共用调度器：排队等待展示的请求，逐个展示并等待其结束。
 */
internal class FullscreenAdScheduler {

    lateinit var kind: FullscreenAdKind<Any>

    /** 已加载、等待展示的广告。 */
    @Volatile var pending: Any? = null

    /** 等待展示的请求。 */
    internal val requests: LinkedList<EmbeddedAdRequest> = LinkedList()
    /** activity → 其生命周期观察者；ON_DESTROY 后移除。 */
    internal val observers: WeakHashMap<FragmentActivity, FullscreenAdLifecycleObserver> =
        WeakHashMap()

    private val scope = MainScope()

    init {
        // 占位释放后尝试分发下一个请求
        DispatchState.releaseListeners.add(::dispatchNext)
    }

    /** 空闲时取出队首请求，展示已就绪的广告。 */
    fun dispatchNext() {
        // Only one fullscreen ad may show at a time, across all users of DispatchState.
        if (DispatchState.occupied) return
        val ad = pending ?: return
        if (!kind.isReady(ad)) return
        // All checks come before polling, so a request leaves the queue only when a ready ad
        // exists.
        val request = requests.pollFirst() ?: return
        pending = null
        // Clear pending and take the slot before launching, so another call cannot show this ad
        // again.
        DispatchState.occupied = true
        tryDispatch(request, ad)
    }

    /** 直接展示指定 [ad]，等待展示结束/关闭 */
    private suspend fun showAndWait(activity: FragmentActivity, ad: Any, callback: FullscreenAdCallback) {
        val normallyFlag = Ref.BooleanRef()
        val closedFlag = Ref.BooleanRef()
        return suspendCancellableCoroutine { cont ->
            kind.show(ad, activity, FullscreenShowListener(normallyFlag, closedFlag, this, ad, callback, cont))
        }
    }

    /**
     * 在协程中展示广告并等待其结束；
     * finally 保证无论正常返回还是抛出都释放占位并通知监听者。
     */
    fun tryDispatch(request: EmbeddedAdRequest, ad: Any) {
        scope.launch {
            try {
                showAndWait(request.activity, ad, request.callback)
            } finally {
                DispatchState.occupied = false
                // Copy first so listeners can change the list while running; this scheduler's
                // dispatchNext is among them.
                DispatchState.releaseListeners.toList().forEach { it() }
            }
        }
    }
}
