/*
 * Loads and shows a Pangle banner express ad for the shared embedded-ad framework. load builds the
 * request from the screen width and AdConfig, and NativeAdLoadListener hands the result to the
 * framework. The loaded object comes back as an untyped Any to render, isReady, destroy and
 * toAdInfo. Each of them first casts it to TTNativeExpressAd, so any other type throws
 * ClassCastException. render belongs after a successful load, and destroy ends the ad's use.
 */
package app.ads

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.EmbeddedAdKind
import com.ixvivan.advertising.core.EmbeddedAdLoadCallback
import embedded.AdConfig
import nativecallback.EmbeddedAdCallback
import app.util.AdLoadParams
import app.util.AdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

class BannerEmbeddedAdKind : EmbeddedAdKind<Any> {
    override val adType: AdGlobalCallBack.AdType = AdGlobalCallBack.AdType.BANNER

    override fun load(app: Application, config: AdConfig, callback: EmbeddedAdLoadCallback) {
        // 屏幕像素宽度换算为 dp
        val scale = app.resources.displayMetrics.density

        // The default width is the full screen width in dp: 1080 px at density 3.0 gives 360 dp.
        var mExpressWidth: Float = app.resources.displayMetrics.widthPixels.toFloat() / scale
        var mExpressHeight: Float = 0f

        // 如果上层真的传来了明确 DP 尺寸，还是原样覆盖
        if (config.width > 0) mExpressWidth = config.width
        // Only positive config sizes replace the defaults, so a config height of 0 or less leaves
        // the requested height at 0.
        if (config.height > 0) mExpressHeight = config.height
        val settings = AdLoadParams().apply {
            this.codeId = config.codeId
            this.renderType = 1
            this.needAdLogo = true
            this.isSplashTestDemo = false
            this.supportDeepLink = false
            this.imageWidth = 640
            this.imageHeight = 320
            this.expressWidth = mExpressWidth
            this.expressHeight = mExpressHeight
            this.adId = null
            this.userId = "defaultUser"
            this.adCount = 2
            this.configType = 0
            this.mGeo = true
            this.forSplashZoomOutValue = null
            this.adConfig = 0
            this.prefixMaterialModels = null
            this.suffixMaterialModels = null
            this.midMaterialModels = null
            this.vid = null
            this.parsedVideoId = 0
            this.cachedMaterialModels = null
            this.loadType = null
            this.loadType = TTAdLoadType.UNKNOWN
            this.midMaterialAdMetaMap = null
            this.extraType = 0
            this.extraData = null
        }
        // The wrapped callback receives only the first returned ad, or an error.
        AdSdk.instance.getAdManager().createAdNative(app).loadBannerExpressAd(settings, NativeAdLoadListener(callback))
    }

    override fun render(nativeAd: Any, activity: FragmentActivity, container: FrameLayout, callback: EmbeddedAdCallback) {
        nativeAd as TTNativeExpressAd

        // Both listeners are attached before render() so that what render reports can reach the
        // callback.
        nativeAd.setDislikeCallback(activity, DislikeCallback(callback))
        // 渲染事件回调
        nativeAd.setExpressInteractionListener(ExpressInteractionCallback(callback, nativeAd))
        nativeAd.render()
    }

    override fun isReady(nativeAd: Any): Boolean {
        nativeAd as TTNativeExpressAd
        return true
    }

    override fun destroy(nativeAd: Any) {
        nativeAd as TTNativeExpressAd
        nativeAd.destroy()
    }

    override fun toAdInfo(nativeAd: Any): MediationAdEcpmInfo? {
        nativeAd as TTNativeExpressAd
        // Null when the ad has no mediation manager.
        return nativeAd.mediationManager?.showEcpm
    }
}
