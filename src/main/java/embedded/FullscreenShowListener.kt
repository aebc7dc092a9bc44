/*
 * Guards one fullscreen ad's show events and forwards them to the business callback and the global
 * callback. closed and shown are Ref boxes passed in by the caller, so the caller sees their
 * updates. Every event returns early once closed is set. onAdClose is the one terminal step: it
 * destroys the ad and resumes the coroutine suspended on continuation.
 */
package embedded

import adcallback.FullscreenAdCallback
import android.os.Bundle
import app.util.CommonUtils
import app.util.ToastUtil
import com.ixvivan.advertising.core.FullscreenAdScheduler
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CancellableContinuation

/**
 * 把 SDK 的展示事件转发给业务回调和全局回调；关闭之后到达的事件一律丢弃。
 * 关闭时：
 * - `closed=true` 防重复关闭；
 * - 通知业务回调与全局回调；
 * - 销毁 SDK 广告对象；
 * - 恢复等待展示结束的协程。
 */
class FullscreenShowListener(
    private val closed: BooleanRef,
    private val shown: BooleanRef,
    private val scheduler: FullscreenAdScheduler,
    private val ad: Any,
    private val callback: FullscreenAdCallback,
    private val continuation: CancellableContinuation<Unit>
): FullscreenAdCallback() {
    override fun onAdClose() {
        // Set before any forwarding, so a second close is ignored, including one raised again from
        // inside a callback.
        if (closed.element) return
        closed.element = true
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): onAdClose codeId=${scheduler.config.codeId}")
        callback.onAdClose()
        val globalCallback = ToastUtil.globalCallback
        if (globalCallback != null) {
            scheduler.kind.toAdInfo(ad)
            globalCallback.onAdClose(scheduler.kind.adType, scheduler.config.codeId)
        }
        // The ad is destroyed only after both callbacks have run.
        scheduler.kind.destroy(ad)
        // Skips a cancelled or already completed continuation; resuming a completed one again
        // would throw.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onAdShow() {
        if (closed.element) return
        // Set even when globalCallback is null, and visible to the caller through the shared Ref
        // box.
        shown.element = true
        val adInfo = scheduler.kind.toAdInfo(ad)
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): onAdShow ${FullscreenAdScheduler.describeAd(scheduler, adInfo)} codeId=${scheduler.config.codeId}")
        callback.onAdShow()
        // Unlike the other events, the global callback here also receives the ad info.
        ToastUtil.globalCallback?.onAdShow(scheduler.kind.adType, scheduler.config.codeId, adInfo)
    }

    override fun onAdClick() {
        if (closed.element) return
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): onAdClick codeId=${scheduler.config.codeId}")
        callback.onAdClick()
        val globalCallback = ToastUtil.globalCallback
        if (globalCallback != null) {
            scheduler.kind.toAdInfo(ad)
            globalCallback.onAdClick(scheduler.kind.adType, scheduler.config.codeId)
        }
    }

    override fun onVideoError() {
        if (closed.element) return
        CommonUtils.logError("FullscreenAdScheduler(${scheduler.kind.adType}): onVideoError codeId=${scheduler.config.codeId}")
        callback.onVideoError()
        val globalCallback = ToastUtil.globalCallback
        if (globalCallback != null) {
            scheduler.kind.toAdInfo(ad)
            // The global side reports a video error as an ad error with a fixed message.
            globalCallback.onAdError(scheduler.kind.adType, scheduler.config.codeId, "video error")
        }
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        if (closed.element) return
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): onRewardArrived isValid=$isRewardValid type=$rewardType codeId=${scheduler.config.codeId}")
        // isRewardValid is passed through unchanged, and the global callback is not told whether
        // the reward was valid.
        callback.onRewardArrived(isRewardValid, rewardType, extraInfo)
        val globalCallback = ToastUtil.globalCallback
        if (globalCallback != null) {
            scheduler.kind.toAdInfo(ad)
            globalCallback.onRewardArrived(scheduler.kind.adType, scheduler.config.codeId)
        }
    }

    override fun onSkip() {
        if (closed.element) return
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): onSkip codeId=${scheduler.config.codeId}")
        // Skip reaches only the business callback; no global event is sent.
        callback.onSkip()
    }

    override fun onVideoComplete() {
        if (closed.element) return
        CommonUtils.logDebugMessage("FullscreenAdScheduler(${scheduler.kind.adType}): onVideoComplete codeId=${scheduler.config.codeId}")
        callback.onVideoComplete()
        val globalCallback = ToastUtil.globalCallback
        if (globalCallback != null) {
            scheduler.kind.toAdInfo(ad)
            globalCallback.onVideoFinish(scheduler.kind.adType, scheduler.config.codeId)
        }
    }
}
