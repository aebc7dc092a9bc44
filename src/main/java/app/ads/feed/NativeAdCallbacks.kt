/*
 * Turns embedded ad events into the optional lambdas of a NativeAdHelper. Render success reports
 * true to onResult, while render failures and ad errors log and report false. Close logs and calls
 * onClose, and show and click do nothing.
 */
package app.ads.feed

import android.view.View
import nativehelper.NativeAdHelper
import nativecallback.EmbeddedAdCallback

class NativeAdCallbacks(
    private val helper: NativeAdHelper
) : EmbeddedAdCallback() {
    override fun onAdShow() = Unit

    override fun onAdClick() = Unit

    override fun onAdClosed() {
        app.util.CommonUtils.logDebugMessage("NativeAdHelper   onAdClose")
        helper.onClose?.invoke()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        // View, width and height are dropped; only the success flag reaches the helper.
        helper.onResult?.invoke(true)
    }

    override fun onRenderFail(view: View?, errMsg: String, code: Int) {
        app.util.CommonUtils.logError("NativeAdHelper   onRenderFail  $code  $errMsg")
        helper.onResult?.invoke(false)
    }

    override fun onAdError(code: Int, errMsg: String) {
        app.util.CommonUtils.logError("NativeAdHelper   onError  $code  $errMsg")
        helper.onResult?.invoke(false)
    }
}
