/*
 * Maps each express ad event to EmbeddedAdCallback. A render failure always passes a non-null
 * message (empty when the SDK gives none), and a successful render falls back to the ad's own
 * express view when the SDK passes a null view.
 */
package app.ads

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import nativecallback.EmbeddedAdCallback

/** Forwards the banner's express events to the render callback. */
class ExpressInteractionCallback(
    private val callback: EmbeddedAdCallback,
    private val ad: TTNativeExpressAd
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) {
        callback.onAdClick()
    }

    override fun onAdShow(view: View?, type: Int) {
        callback.onAdShow()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        callback.onRenderFail(view, msg.orEmpty(), code)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        callback.onRenderSuccess(view ?: ad.expressAdView, width, height, true)
    }
}
