/*
 * Forwards Pangle express-ad load results to the framework's load callback and passes SDK errors
 * through unchanged.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ixvivan.advertising.core.EmbeddedAdLoadCallback
import com.ixvivan.advertising.core.LoadCallback

class NativeAdLoadListener(
    callback: EmbeddedAdLoadCallback
) : TTAdNative.NativeExpressAdListener {

    private val callback: LoadCallback = callback

    override fun onError(code: Int, errMsg: String) {
        callback.onError(code, errMsg)
    }

    override fun onNativeExpressAdLoad(ads: ArrayList<TTNativeExpressAd>) {
        // Only the first ad is passed on, and an empty list is reported as error -1 instead of a
        // load.
        val ad = ads.firstOrNull()
        if (ad == null) {
            callback.onError(-1, "ad list is empty")
        } else {
            callback.onLoaded(ad)
        }
    }
}
