/*
 * Handles the SDK's splash events for one codeId and picks the SplashShowResult that is passed
 * with cont to AdSplashActivity.finishShow. The two Ref.BooleanRef flags are shared with
 * SplashTimeoutTask. onSplashAdShow sets mShowed, and both close and the timeout give mFinished,
 * mShowed and cont to finishShow. Shows and clicks are also reported to AdCallbacks.adCallback
 * when it is set, and forwarded to the activity.
 */
package app.ad.splash

import android.os.Handler
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.advertising.topon.splash.SplashShowResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.util.AdCallbacks
import app.util.CommonUtils

class SplashAdEventListener(
    private val codeId: String,
    private val mFinished: Ref.BooleanRef,
    private val mShowed: Ref.BooleanRef,
    private val onShown: (CSJSplashAd) -> Unit,
    private val activity: AdSplashActivity<*>,
    private val mainHandler: Handler,
    private val cont: CancellableContinuation<SplashShowResult>
) : CSJSplashAd.SplashAdListener {
    /**
     * The splash reference is cleared before the outer callback runs. The result depends only on
     * whether onSplashAdShow() already marked the ad shown.
     */
    override fun onSplashAdClose(ad: CSJSplashAd, closeCode: Int) {
        CommonUtils.logDebugMessage("SPLASH_TRACE 库·onSplashAdClose codeId=" + codeId + " closeCode=" + closeCode + " shown=" + mShowed.element)
        // 清引用 + 回调外部
        AdSplashActivity.setSplashAd(activity, null)
        val callback = AdCallbacks.adCallback
        if (callback != null) {
            ad.mediationManager?.showEcpm
            callback.onAdClose(AdGlobalCallBack.AdType.SPLASH, codeId)
        }

        val result = if (mShowed.element) ShowSuccess
        else SplashNotShown("closed_without_show")

        AdSplashActivity.finishShow(mFinished, mainHandler, codeId, mShowed, cont, result)
    }

    override fun onSplashAdClick(ad: CSJSplashAd) {
        CommonUtils.logDebugMessage("SPLASH_TRACE 库·onSplashAdClick(用户点击) codeId=" + codeId + " shown=" + mShowed.element)
        val callback = AdCallbacks.adCallback
        if (callback != null) {
            ad.mediationManager?.showEcpm
            callback.onAdClick(AdGlobalCallBack.AdType.SPLASH, codeId)
        }
        // The activity is told of every click, whether or not a global callback is registered.
        activity.onSplashClicked(ad)
    }

    override fun onSplashAdShow(ad: CSJSplashAd) {
        CommonUtils.logDebugMessage("SPLASH_TRACE 库·onSplashAdShow 回调 codeId=" + codeId + " finished=" + mFinished.element + " shown=" + mShowed.element)
        // Only the first onSplashAdShow that arrives while mFinished is false takes effect. It
        // sets mShowed, so a later close or timeout reports ShowSuccess. Repeat calls only log.
        if (!mFinished.element && !mShowed.element) {
            mShowed.element = true
            CommonUtils.logDebugMessage("SPLASH_TRACE 库·onSplashAdShow 生效(视为展示成功) codeId=$codeId")
            AdCallbacks.adCallback?.onAdShow(AdGlobalCallBack.AdType.SPLASH, codeId, ad.mediationManager?.showEcpm)
            onShown(ad)
            activity.onSplashShown(ad)
        }
    }
}
