/*
 * Turns one load result into scheduler state. Both outcomes first clear loading and cancel the
 * pending timeout, so a later preload can start a new load and the stale timeout never fires.
 */
package embedded

import app.util.CommonUtils
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.ixvivan.advertising.core.FullscreenAdScheduler
import com.ixvivan.advertising.core.LoadCallback

/**
 * 全屏广告加载结果回调：
 * - 成功：结束加载状态，入缓存池尾部，然后配发等待请求并继续预加载；
 * - 失败：结束加载状态，交给调度器处理失败。
 */
class FullscreenLoadListener(private val scheduler: FullscreenAdScheduler): LoadCallback {
    override fun onAdLoaded(ad: TTClientBidding) {
        scheduler.loading = false
        scheduler.handler.removeCallbacks(scheduler.timeoutTask)
        // Appends to the tail with the current time, so the cache hands out ads oldest first.
        scheduler.cache.add(CachedAd(ad, System.currentTimeMillis()))
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): 加载成功入缓存 ${FullscreenAdScheduler.describeAd(scheduler, scheduler.kind.toAdInfo(ad))}，当前缓存量: ${scheduler.cache.size}/${scheduler.maxCacheSize} codeId=${scheduler.config.codeId}")
        // fulfillNext runs before preload, so a waiting request is served before a refill is
        // judged.
        scheduler.fulfillNext()
        scheduler.preload()
    }

    override fun onError(code: Int, errMsg: String) {
        scheduler.loading = false
        scheduler.handler.removeCallbacks(scheduler.timeoutTask)
        CommonUtils.logError("FullscreenAdScheduler(${scheduler.kind.adType}): 预加载失败 -> $errMsg codeId=${scheduler.config.codeId}")
        scheduler.onLoadFailed(code, errMsg)
    }
}
