/*
 * Shows full-screen ads one at a time. show queues a request and registers a lifecycle observer,
 * loaded ads wait in the cache, fulfillNext moves the oldest one into pending, and dispatchNext
 * pairs pending with the head request. DispatchState.occupied is shared by every scheduler
 * instance, so only one full-screen ad is on screen at once, and each instance registers its
 * dispatchNext as a release listener. The show runs in a MainScope coroutine that suspends until
 * the show listener resumes it, then clears occupied and calls every release listener.
 */
package com.ixvivan.advertising.core

import adcallback.FullscreenAdCallback
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dispatch.TaskRunner
import app.util.CommonUtils
import app.util.ToastUtil
import embedded.AdConfig
import embedded.CachedAd
import embedded.FullscreenLoadListener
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
class FullscreenAdScheduler(@JvmField val config: AdConfig) {

    /**
     * Must be assigned before show, preload or dispatchNext runs, or accessing it throws.
     */
    lateinit var kind: FullscreenAdKind<Any>

    /** 已加载、等待展示的广告。 */
    @Volatile var pending: Any? = null

    /** 等待展示的请求。 */
    internal val requests: LinkedList<EmbeddedAdRequest> = LinkedList()
    /** activity → 其生命周期观察者；ON_DESTROY 后移除。 */
    internal val observers: WeakHashMap<FragmentActivity, FullscreenAdLifecycleObserver> =
        WeakHashMap()

    private val scope = MainScope()

    @JvmField var loading = false
    /** Set from the first requesting activity; loads wait for it. */
    @JvmField var application: Application? = null
    /**
     * Never below 1: a configured 0 or negative value still allows one ad.
     */
    @JvmField val maxCacheSize = maxOf(1, config.maxCacheSize)
    @JvmField val cache = LinkedList<CachedAd>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val timeoutTask: Runnable = TaskRunner(this, 18)

    init {
        // 占位释放后尝试分发下一个请求
        DispatchState.releaseListeners.add(::dispatchNext)
    }

    /** Queues a show for [activity]; it runs when an ad is loaded and no other full-screen ad shows. */
    fun show(activity: FragmentActivity, callback: FullscreenAdCallback) {
        // Only the first activity's application is kept; preload does nothing while this is null.
        if (application == null) application = activity.application
        requests.add(EmbeddedAdRequest(activity, callback))
        // One observer per activity, so repeated requests do not stack observers.
        if (!observers.containsKey(activity)) {
            val observer = FullscreenAdLifecycleObserver(this, activity)
            observers[activity] = observer
            activity.lifecycle.addObserver(observer)
        }
        // Moving an ad to pending first frees a cache slot before preload checks capacity.
        fulfillNext()
        preload()
    }

    /** Starts one load (timeout [FullscreenAdKind.timeoutMs]) while the cache has room. */
    fun preload() {
        val app = application ?: return
        // A pending ad counts toward capacity: with maxCacheSize 1, an empty cache and an ad
        // pending, 0 + 1 < 1 fails and no load starts.
        if (cache.size + (if (pending == null) 0 else 1) < maxCacheSize && !loading) {
            loading = true
            handler.removeCallbacks(timeoutTask)
            handler.postDelayed(timeoutTask, kind.timeoutMs)
            CommonUtils.logDebugMessage("FullscreenAdScheduler(${kind.adType}): 发起加载 codeId=${config.codeId}")
            kind.load(app, config, FullscreenLoadListener(this))
        }
    }

    /** Moves the oldest cached ad to [pending] and shows it to the next request. */
    fun fulfillNext() {
        // An ad already in pending is kept; the cache is polled only when pending is empty.
        if (pending == null) pending = cache.pollFirst()?.ad
        dispatchNext()
    }

    /** Fails the head request; loads again while others wait. */
    fun onLoadFailed(code: Int, msg: String) {
        val request = requests.pollFirst() ?: return
        request.callback.onError(code, msg)
        ToastUtil.globalCallback?.onAdError(kind.adType, config.codeId, msg)
        // No reload when the queue is now empty.
        if (requests.isNotEmpty()) preload()
    }

    /** 空闲时取出队首请求，展示已就绪的广告。 */
    fun dispatchNext() {
        // The request is polled only after all three checks pass, so a busy slot, no pending ad or
        // an unready ad leaves it queued.
        if (DispatchState.occupied) return
        val ad = pending ?: return
        if (!kind.isReady(ad)) return
        val request = requests.pollFirst() ?: return
        // Cleared and marked occupied before the launch, so a reentrant dispatchNext returns at
        // the first check.
        pending = null
        DispatchState.occupied = true
        tryDispatch(request, ad)
    }

    /** 直接展示指定 [ad]，等待展示结束/关闭 */
    private suspend fun showAndWait(activity: FragmentActivity, ad: Any, callback: FullscreenAdCallback) {
        // New flags for each show, so no state carries over between ads.
        val normallyFlag = Ref.BooleanRef()
        val closedFlag = Ref.BooleanRef()
        return suspendCancellableCoroutine { cont ->
            kind.show(ad, activity, FullscreenShowListener(closedFlag, normallyFlag, this, ad, callback, cont))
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
                // Iterates a copy, so listeners may change the list without a
                // ConcurrentModificationException.
                DispatchState.releaseListeners.toList().forEach { it() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun describeAd(scheduler: FullscreenAdScheduler, adInfo: MediationAdEcpmInfo?): String =
            if (adInfo == null) "ecpm=null" else "ecpm=${adInfo.ecpm} sdk=${adInfo.sdkName} slot=${adInfo.slotId}"
    }
}
