/*
 * Loads and renders a single express feed ad through the SDK's ad native. Every method after load
 * takes the ad as Any and casts it back to TTFeedAd. load builds the request and hands the result
 * to FeedLoadListener. render attaches the dislike and render listeners, both wrapping the
 * caller's EmbeddedAdCallback, before it asks the ad to render, so render results reach those
 * listeners. isReady, toAdInfo and destroy read or release that same ad object.
 */
package app.ads.feed

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.EmbeddedAdKind
import com.ixvivan.advertising.core.EmbeddedAdLoadCallback
import app.util.AdLoadParams
import app.util.AdSdk
import embedded.AdConfig
import nativecallback.EmbeddedAdCallback
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * 信息流广告类型
 */
class EmbeddedVideoKind : EmbeddedAdKind<Any> {
    override val adType = AdGlobalCallBack.AdType.NATIVE

    override fun load(app: Application, config: AdConfig, callback: EmbeddedAdLoadCallback) {
        val metrics = app.resources.displayMetrics
        val screenWidth = metrics.widthPixels.toFloat()
        val density = metrics.density
        // The fallback width is in dp: for example, a 1080 px screen at density 3.0 gives 360 dp.
        // It is used when config.expressWidth is not positive.
        val screenWidthDp = screenWidth / density
        val expressWidth = if (config.expressWidth > 0) {
            config.expressWidth
        } else {
            screenWidthDp
        }
        val expressHeight = if (config.expressHeight > 0) {
            config.expressHeight
        } else {
            // A height of 0 is sent whenever no positive height is configured.
            0f
        }
        AdSdk.getAdManager().createAdNative(app).loadFeedAd(
            AdLoadParams(
                codeId = config.codeId,
                adCount = 1,
                supportDeepLink = true,
                isMuted = false,
                allowShowDialog = false,
                imageWidth = 640,
                imageHeight = 320,
                expressWidth = expressWidth,
                expressHeight = expressHeight,
                extraData = null,
                userId = "defaultUser",
                adType = 2,
                loadType = TTAdLoadType.UNKNOWN
            ), FeedLoadListener(callback)
        )
    }

    override fun isReady(ad: Any): Boolean {
        // The cast throws if the object is not a TTFeedAd, and the same holds for the casts in
        // render, toAdInfo and destroy.
        val feedAd = ad as TTFeedAd
        // The result is true only when the mediation manager exists and reports express; a null
        // manager gives false.
        return feedAd.getMediationManager()?.isExpress == true
    }

    override fun render(
        ad: Any,
        activity: FragmentActivity,
        container: FrameLayout,
        callbacks: EmbeddedAdCallback
    ) {
        val feedAd = ad as TTFeedAd
        feedAd.setDislikeCallback(activity, FeedDislikeListener(callbacks))
        feedAd.setExpressRenderListener(FeedRenderListener(feedAd, callbacks))
        feedAd.render()
    }

    override fun toAdInfo(ad: Any): MediationAdEcpmInfo? {
        val feedAd = ad as TTFeedAd
        return feedAd.getMediationManager()?.showEcpm
    }

    override fun destroy(ad: Any) {
        val feedAd = ad as TTFeedAd
        feedAd.destroy()
    }
}
