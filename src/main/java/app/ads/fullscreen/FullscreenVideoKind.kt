/*
 * Loads, checks, shows and releases full-screen video ads, treating each ad as Any and casting it
 * to TTFullScreenVideoAd. load sends a request with express size 0 and the config's adTypeCode,
 * and results arrive through FullscreenLoadListener. show installs a FullscreenInteractionListener
 * around the caller's listener and then shows the ad in the activity. The kind reports its type as
 * INTERSTITIAL.
 */
package app.ads.fullscreen

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.FullscreenAdKind
import app.util.AdLoadParams
import app.util.AdSdk
import embedded.AdConfig
import embedded.FullscreenLoadListener as EmbeddedFullscreenLoadListener
import embedded.FullscreenShowListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * 全屏视频广告类型
 */
class FullscreenVideoKind : FullscreenAdKind<Any> {
    override val adType = AdGlobalCallBack.AdType.INTERSTITIAL
    /**
     * 30000 ms is 30 seconds, exposed through timeoutMs.
     */
    private val timeoutMillis = 30000L

    override val timeoutMs: Long get() = timeoutMillis

    override fun load(app: Application, config: AdConfig, callback: EmbeddedFullscreenLoadListener) {
        val loadCallback = FullscreenLoadListener(callback)
        AdSdk.getAdManager().createAdNative(app).loadFullScreenVideoAd(
            AdLoadParams(
                codeId = config.codeId,
                adCount = 1,
                supportDeepLink = true,
                isMuted = false,
                allowShowDialog = false,
                imageWidth = 640,
                imageHeight = 320,
                expressWidth = 0f,
                expressHeight = 0f,
                extraData = null,
                userId = "defaultUser",
                adType = config.adTypeCode,
                loadType = TTAdLoadType.UNKNOWN
            ), loadCallback
        )
    }

    override fun isReady(ad: Any): Boolean {
        val fullScreen = ad as TTFullScreenVideoAd
        // The result is false when the mediation manager is null.
        return fullScreen.getMediationManager()?.isReady == true
    }

    override fun show(ad: Any, activity: FragmentActivity, callback: FullscreenShowListener) {
        val fullScreen = ad as TTFullScreenVideoAd
        // The listener is attached before the show call, so events raised while showing reach the
        // callback.
        fullScreen.setFullScreenVideoAdInteractionListener(FullscreenInteractionListener(callback))
        fullScreen.showFullScreenVideoAd(activity)
    }

    override fun toAdInfo(ad: Any): MediationAdEcpmInfo? {
        val fullScreen = ad as TTFullScreenVideoAd
        return fullScreen.getMediationManager()?.showEcpm
    }

    override fun destroy(ad: Any) {
        val fullScreen = ad as TTFullScreenVideoAd
        // The ad is released through its mediation manager rather than the ad itself, unlike the
        // feed kind; nothing is released when the manager is null.
        fullScreen.getMediationManager()?.destroy()
    }
}
