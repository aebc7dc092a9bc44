/*
 * Pairs a FIFO cache of loaded ads with an insertion-ordered queue of containers waiting for one,
 * and draws ads into FrameLayout containers through kind. request takes the oldest cached ad or
 * queues its container, then calls preload, which starts at most one load while the cache is below
 * maxCacheSize and posts timeoutTask on a main-looper handler. A failed load fails only the oldest
 * live waiting request. layoutRequests remembers the ad shown in each container, so renderAd
 * destroys it before drawing another.
 */
package embedded

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import nativecallback.EmbeddedAdCallback
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.util.CommonUtils
import app.util.ToastUtil
import app.dispatch.TaskRunner
import com.ixvivan.advertising.core.EmbeddedAdKind
import com.ixvivan.advertising.core.EmbeddedAdLoadCallback
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.WeakHashMap
import kotlin.math.max

/**
 * 信息流/Banner 广告调度器：维护"缓存池 + 待请求队列"，并负责把广告渲染到 [FrameLayout] 容器。
 *
 * 同一容器被新广告覆盖时，会先销毁容器上的旧广告。
 * 加载与渲染的具体实现委托给 [EmbeddedAdKind]。
 */
class EmbeddedAdScheduler(@JvmField val config: AdConfig, @JvmField val kind: EmbeddedAdKind<Any>) {

    // ---- 加载状态 ----
    @JvmField
    var loading = false

    /** SDK 初始化完成后注入的 Application；为空时不发起加载。 */
    @JvmField
    var application: Application? = null

    /**
     * Clamped to at least 1, so a config value of 0 still lets preload keep one ad cached.
     */
    @JvmField
    val maxCacheSize = max(1, config.maxCacheSize)

    @JvmField
    val cacheDuration = config.cacheDuration

    // ---- 缓存池：已加载成功的广告对象 + 加载时间 ----
    @JvmField
    val cache = LinkedList<CachedAd>()

    // ---- 主线程 handler：用于加载超时 ----
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val timeoutTask: Runnable = TaskRunner(this, 17)

    // ---- 等待请求队列：按到达顺序排列，失败时仅移除队头（FIFO）；
    //        已销毁/正在结束的 activity 对应的请求会被直接失败丢弃 ----
    @JvmField
    val pendingRequests = LinkedHashMap<Any, EmbeddedPendingRequest>()

    // ---- 渲染请求：key=广告容器 FrameLayout，value=[广告对象 + 业务回调] ----
    @JvmField
    val layoutRequests = HashMap<FrameLayout, LayoutRequest>()

    @JvmField
    val weakLayouts = WeakHashMap<Any, Any>()

    /**
     * 缓存未满且当前没有加载中时发起一次加载，并启动 15 秒的加载超时。
     */
    fun preload() {
        // Nothing loads until request has supplied an Application.
        val app = application ?: return
        // Example: with maxCacheSize 2, either a cache of 2 ads or a load already in flight makes
        // this a no-op.
        if (cache.size < maxCacheSize && !loading) {
            loading = true
            // Removing first keeps at most one timeout posting queued.
            handler.removeCallbacks(timeoutTask)
            handler.postDelayed(timeoutTask, 15000L)
            CommonUtils.logDebugMessage("EmbeddedAdScheduler(${kind.adType}): 发起加载，当前缓存量: ${cache.size}/$maxCacheSize codeId=${config.codeId}")
            kind.load(app, config, EmbeddedAdLoadCallback(this))
        }
    }

    /** Renders a cached ad into [container], or queues the container until the next load. */
    fun request(activity: FragmentActivity, container: FrameLayout, callback: EmbeddedAdCallback) {
        // Only the first activity's application is kept.
        if (application == null) application = activity.application
        // pollFirst returns null on an empty cache. An entry whose ad is null is still consumed,
        // and the container is queued instead.
        val cached = cache.pollFirst()
        if (cached?.ad != null) renderAd(activity, cached.ad, container, callback)
        else pendingRequests[container] = EmbeddedPendingRequest(activity, container, callback)
        // Runs on both paths, refilling the slot just taken or fetching an ad for the queued
        // container.
        preload()
    }

    /**
     * 加载失败：清理已销毁页面的请求后，让队头请求失败；仍有等待请求时继续发起加载。
     */
    fun onLoadFailed(code: Int, msg: String) {
        removeDestroyedRequests()
        // If cleanup leaves no request, the failure fires no callback at all.
        val entry = pendingRequests.entries.firstOrNull() ?: return
        // LinkedHashMap keeps first-insertion order, so a container queued twice keeps its
        // original position and holds the newer request.
        pendingRequests.remove(entry.key)
        entry.value.callback.onAdError(code, msg)
        ToastUtil.globalCallback?.onAdError(kind.adType, config.codeId, msg)
        // preload only starts if loading has been cleared and the cache has room.
        if (pendingRequests.isNotEmpty()) {
            preload()
        }
    }

    /**
     * 移除所属 activity 已销毁或正在结束的等待请求，并回调失败。
     */
    fun removeDestroyedRequests() {
        // Iterator removal avoids a ConcurrentModificationException while dropping entries.
        val iterator = pendingRequests.entries.iterator()
        while (iterator.hasNext()) {
            val request = iterator.next().value
            val activity = request.activity
            if (activity.lifecycle.currentState != Lifecycle.State.DESTROYED && !activity.isFinishing) {
                continue
            }
            iterator.remove()
            CommonUtils.logDebugMessage("EmbeddedAdScheduler(${kind.adType}): 等待请求页面已销毁，移除 codeId=${config.codeId}")
            request.callback.onAdError(-1, "activity destroyed")
            ToastUtil.globalCallback?.onAdError(kind.adType, config.codeId, "activity destroyed")
        }
    }

    /**
     * 渲染广告（仅允许把广告渲染到 [FrameLayout] 广告容器）。
     *
     * - 不支持渲染的广告直接回调失败并销毁；
     * - 同一个容器被新广告覆盖时，先销毁旧广告。
     */
    fun renderAd(activity: FragmentActivity, ad: Any, layout: FrameLayout, callback: EmbeddedAdCallback) {
        // On rejection, the container's previous ad stays registered and is not destroyed.
        if (!kind.isReady(ad)) {
            val message = "non-express ad not supported"
            CommonUtils.logError("EmbeddedAdScheduler(${kind.adType}): 广告不支持渲染(非 Express)，丢弃 codeId=${config.codeId}")
            callback.onAdError(-1, message)
            ToastUtil.globalCallback?.onAdError(kind.adType, config.codeId, message)
            kind.destroy(ad)
            return
        }
        // 渲染前先把同一容器上的旧广告销毁
        layoutRequests.remove(layout)?.let { old ->
            kind.destroy(old.ad)
        }
        // Registered before render, so the map already holds the new ad while it renders.
        layoutRequests[layout] = LayoutRequest(ad, callback)
        kind.render(ad, activity, layout, RenderCallback(this, layout, ad, callback))
    }

    companion object {
        @JvmStatic
        fun describeAd(scheduler: EmbeddedAdScheduler, adInfo: MediationAdEcpmInfo?): String {
            return if (adInfo == null) {
                "ecpm=null"
            } else {
                "ecpm=${adInfo.ecpm} sdk=${adInfo.sdkName} slot=${adInfo.slotId}"
            }
        }
    }
}
