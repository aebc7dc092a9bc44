/*
 * Every show follows one path: make sure the SDK has an Application, fetch or create the scheduler
 * for the ad type's code id, and hand it to a helper that shows the ad and reports back.
 * Schedulers stay in one map keyed by code id for the life of the object, so a slot reuses the
 * same scheduler on every show. Banner and feed share the embedded path; interstitial and reward
 * share the full-screen scheduler with a different kind.
 */
package app.util

import adsdk.AdSdkInit
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ad.reward.RewardFullscreenAd
import app.ads.BannerEmbeddedAdKind
import app.ads.Function1ApplyAdapter
import app.ads.feed.EmbeddedVideoKind
import app.ads.fullscreen.FullscreenVideoKind
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.zxing.qrcode.encoder.InterAdHelper
import com.ixvivan.advertising.AdGlobalCallBack.AdType
import com.ixvivan.advertising.core.FullscreenAdScheduler
import embedded.AdConfig
import embedded.EmbeddedAdScheduler
import nativehelper.NativeAdHelper
import rewardhelper.RewardAdHelper

/**
 * Entry of the ad layer: the SDK's ad manager, one scheduler per code id, and the show calls the
 * pages use.
 */
object AdSdk {
    /**
     * instance returns the object itself, for Java callers that expect a getter.
     */
    @JvmStatic
    val instance: AdSdk
        get() = this

    /** Code id of each ad type (placeholders until the app sets its own). */
    @JvmField
    val codeIds = hashMapOf(
        AdType.SPLASH to "csj_splash",
        AdType.INTERSTITIAL to "csj_interstitial",
        AdType.REWARD to "csj_reward",
        AdType.BANNER to "csj_banner",
        AdType.NATIVE to "csj_feed"
    )

    /**
     * Keys are code ids and values are EmbeddedAdScheduler or FullscreenAdScheduler, so two ad
     * types with the same id would both get the first scheduler built, and the cast would fail for
     * the other.
     */
    private val schedulers = HashMap<Any?, Any?>()

    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()

    /** Scheduler of the banner (BANNER) or feed (NATIVE) slot. */
    @JvmStatic
    fun embeddedScheduler(type: AdType): EmbeddedAdScheduler {
        // A type missing from codeIds maps to the empty id, which then keys its own scheduler.
        val codeId = codeIds[type].orEmpty()
        // computeIfAbsent builds the scheduler only on the first call for this id. BANNER gets
        // BannerEmbeddedAdKind, and any other type gets EmbeddedVideoKind.
        return schedulers.computeIfAbsent(codeId, Function1ApplyAdapter(if (type == AdType.BANNER) 0 else 2) {
            EmbeddedAdScheduler(AdConfig(codeId), if (type == AdType.BANNER) BannerEmbeddedAdKind() else EmbeddedVideoKind())
        }) as EmbeddedAdScheduler
    }

    /** Scheduler of the reward (REWARD) or full-screen video (INTERSTITIAL) slot. */
    @JvmStatic
    fun fullscreenScheduler(type: AdType): FullscreenAdScheduler {
        val codeId = codeIds[type].orEmpty()
        return schedulers.computeIfAbsent(codeId, Function1ApplyAdapter(if (type == AdType.REWARD) 3 else 1) {
            FullscreenAdScheduler(AdConfig(codeId)).apply {
                // Any type other than REWARD gets FullscreenVideoKind.
                kind = if (type == AdType.REWARD) RewardFullscreenAd() else FullscreenVideoKind()
            }
        }) as FullscreenAdScheduler
    }

    /** Shows an interstitial over [activity]; [onDone] runs once it is closed or could not show. */
    @JvmStatic
    fun showInterstitial(activity: FragmentActivity, onDone: (() -> Unit)? = null) {
        start(activity)
        InterAdHelper(fullscreenScheduler(AdType.INTERSTITIAL), true).apply {
            onClose = onDone
            onFail = onDone
        }.show(activity)
    }

    /** Shows a reward video; [onClose] gets whether the reward was earned (false if none showed). */
    @JvmStatic
    fun showReward(activity: FragmentActivity, onClose: (Boolean) -> Unit) {
        start(activity)
        RewardAdHelper(fullscreenScheduler(AdType.REWARD)).apply {
            this.onClose = onClose
            // A failure reuses onClose with false, so callers handle just one callback.
            onFail = { onClose(false) }
        }.show(activity)
    }

    /** Shows a banner in [container]; [onResult] gets whether it rendered. */
    @JvmStatic
    fun showBanner(activity: FragmentActivity, container: FrameLayout, onResult: ((Boolean) -> Unit)? = null) {
        showEmbedded(AdType.BANNER, activity, container, onResult)
    }

    /** Shows a feed (native express) ad in [container]; [onResult] gets whether it rendered. */
    @JvmStatic
    fun showFeed(activity: FragmentActivity, container: FrameLayout, onResult: ((Boolean) -> Unit)? = null) {
        showEmbedded(AdType.NATIVE, activity, container, onResult)
    }

    private fun showEmbedded(type: AdType, activity: FragmentActivity, container: FrameLayout, onResult: ((Boolean) -> Unit)?) {
        start(activity)
        NativeAdHelper(embeddedScheduler(type)).apply { this.onResult = onResult }.show(activity, container)
    }

    private fun start(activity: FragmentActivity) {
        // Once AdSdkInit holds an Application this does nothing, so SDK start is tried only from
        // the first show or an earlier init call.
        if (AdSdkInit.application == null) AdSdkInit.init(activity.application)
    }
}
