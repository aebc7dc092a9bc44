/*
 * Forwards the express render, click and show events of one feed ad to an EmbeddedAdCallback. When
 * the SDK reports render success with a null view, it passes the ad's own adView instead.
 */
package app.ads.feed

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import nativecallback.EmbeddedAdCallback

class FeedRenderListener(
    private val ad: TTFeedAd,
    callbacks: EmbeddedAdCallback
) : MediationExpressRenderListener {
    private val callbacks: EmbeddedAdCallback = callbacks

    override fun onRenderFail(view: View?, errMsg: String, code: Int) {
        callbacks.onRenderFail(view, errMsg, code)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        callbacks.onRenderSuccess(view ?: ad.adView, width, height, isExpress)
    }

    override fun onAdClick() {
        callbacks.onAdClick()
    }

    override fun onAdShow() {
        callbacks.onAdShow()
    }
}
