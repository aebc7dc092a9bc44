/*
 * Applies the result of one embedded ad load to the EmbeddedAdScheduler that started it, changing
 * its loading flag, cache and pending-request map. Both outcomes first clear loading and cancel
 * the posted timeout task, so that task cannot also report this load.
 */
package com.ixvivan.advertising.core

import com.bytedance.sdk.openadsdk.TTClientBidding
import embedded.CachedAd
import embedded.EmbeddedAdScheduler
import app.util.CommonUtils
import app.util.ToastUtil

/**
 * 个体广告加载流程回调
 *
 * 加载成功：先入缓存；若调度器存在等待中的请求，取出该广告直接渲染给等待用户；
 *          随后继续预加载。
 * 加载失败：将错误交给调度器处理等待中的请求。
 */
class EmbeddedAdLoadCallback(
    private val scheduler: EmbeddedAdScheduler
) : LoadCallback {
    override fun onAdLoaded(bidding: TTClientBidding) {
        val s = scheduler
        s.loading = false
        s.handler.removeCallbacks(s.timeoutTask)
        // The load time is stored together with the ad.
        s.cache.add(CachedAd(bidding, System.currentTimeMillis()))
        val kind = s.kind
        CommonUtils.logDebugMessage(
            "EmbeddedAdScheduler(${kind.adType}): 加载成功入缓存 ${EmbeddedAdScheduler.describeAd(s, kind.toAdInfo(bidding))}，" +
                "当前缓存量: ${s.cache.size}/${s.maxCacheSize} codeId=${s.config.codeId}"
        )
        s.removeDestroyedRequests()

        // The first entry in the map's iteration order gets the ad; with no waiter the ad stays
        // cached.
        val next = s.pendingRequests.entries.firstOrNull()
        if (next != null) {
            // The ad was cached a few lines above, so it is taken back out before it is rendered.
            s.pendingRequests.remove(next.key)
            val pending = next.value
            // entry 是 CachedAd 包装，需按持有的 ad 实例匹配，而非对 entry 对象判同一
            s.cache.removeIf { it.ad === bidding }
            CommonUtils.logDebugMessage(
                "EmbeddedAdScheduler(${kind.adType}): container=${System.identityHashCode(pending.container)} 拦截到等待用户，开始渲染 (队列剩余: ${s.pendingRequests.size})"
            )
            ToastUtil.globalCallback?.onAdRender(kind.adType, s.config.codeId)
            s.renderAd(pending.activity, bidding, pending.container, pending.callback)
        }

        // Runs on success whether or not the ad was used, which refills the cache.
        s.preload()
    }

    override fun onError(code: Int, errMsg: String) {
        val s = scheduler
        s.loading = false
        s.handler.removeCallbacks(s.timeoutTask)
        CommonUtils.logError("EmbeddedAdScheduler(${s.kind.adType}): 预加载失败 -> $errMsg codeId=${s.config.codeId}")
        // Only the next waiting request is failed; a reload starts only while others still wait.
        s.onLoadFailed(code, errMsg)
    }
}
