/*
 * Plugs rewarded video ads into the FullscreenAdKind contract. load builds an AdLoadParams request
 * and passes the SDK result to a RewardVideoListener, which hands the loaded TTRewardVideoAd to
 * the load listener as Any. show, isReady, destroy and toAdInfo then cast that same object back to
 * TTRewardVideoAd. Callers must pass only objects produced by this load, or the casts throw
 * ClassCastException.
 */
package app.ad.reward

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.FullscreenAdKind
import app.util.AdLoadParams
import app.util.AdSdk
import embedded.AdConfig
import embedded.FullscreenLoadListener
import embedded.FullscreenShowListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * 激励视频广告的 FullscreenAdKind 实现。
 */
class RewardFullscreenAd : FullscreenAdKind<Any> {

    override val adType: AdGlobalCallBack.AdType
        get() = AdGlobalCallBack.AdType.REWARD

    /**
     * 120_000 ms is 120 s; this class only reports the value and does not apply it itself.
     */
    override val timeoutMs: Long
        get() = 120_000L

    override fun destroy(ad: Any){
        (ad as TTRewardVideoAd).mediationManager?.destroy()
    }

    override fun show(ad: Any, activity: FragmentActivity, listener: FullscreenShowListener) {
        (ad as TTRewardVideoAd).setRewardAdInteractionListener(RewardInteractionListener(listener))
        ad.showRewardVideoAd(activity)
    }

    /**
     * 加载策略：
     * - 用 TTAdLoadType.UNKNOWN
     * - 通过 AdSdk 的 TTAdManager 创建 TTAdNative
     * - 通过 loadRewardVideoAd 拉取
     */
    override fun load(context: Application, config: AdConfig, loadListener: FullscreenLoadListener) {
        val adLoadType = TTAdLoadType.UNKNOWN

        // Only codeId and mediaExtra come from config. Every other field is fixed on each load,
        // requesting one non-express, unmuted, bidding ad with a 640x320 image size.
        val param = AdLoadParams()
        param.codeId = config.codeId
        param.adCount = 1
        param.supportDeepLink = true
        param.isExpress = false
        param.isMuted = false
        param.imageWidth = 640
        param.imageHeight = 320
        param.expressWidth = 0f
        param.expressHeight = 0f
        param.extraData = null
        param.userId = "defaultUser"
        param.mediaExtra = config.mediaExtra
        param.retryCount = 0
        param.isBidding = true
        param.extraParams = null
        param.orientation = 0
        param.rewardName = null
        param.settings = null
        param.ext = null
        param.ext2 = null
        param.count = 0
        param.dialog = null
        param.backup = null
        param.loadType = adLoadType
        param.reserved = null
        param.flags = 0
        param.extra = null

        // A new TTAdNative is created on each load from the shared AdSdk manager. The result comes
        // back through RewardVideoListener, not as a return value.
        val ttAdNative = AdSdk.instance.getAdManager().createAdNative(context)
        ttAdNative.loadRewardVideoAd(param, RewardVideoListener(loadListener))
    }

    /**
     * 就绪判定
     */
    override fun isReady(ad: Any): Boolean {
        // A null mediationManager counts as not ready, so this returns false instead of throwing.
        return (ad as TTRewardVideoAd).mediationManager?.isReady ?: false
    }

    override fun toAdInfo(ad: Any): MediationAdEcpmInfo? {
        // Returns null when the ad has no mediationManager.
        return (ad as TTRewardVideoAd).mediationManager?.showEcpm
    }


}
