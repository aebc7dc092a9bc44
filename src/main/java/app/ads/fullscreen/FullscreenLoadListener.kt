/*
 * Adapts the SDK's full-screen video load callbacks to LoadCallback, passing the loaded ad and any
 * error code and message through unchanged.
 */
package app.ads.fullscreen

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ixvivan.advertising.core.LoadCallback
import embedded.FullscreenLoadListener as EmbeddedFullscreenLoadListener

class FullscreenLoadListener(
    callback: EmbeddedFullscreenLoadListener
) : TTAdNative.FullScreenVideoAdListener {
    private val callback: LoadCallback = callback

    // Hands the ad delivered by the SDK to the load callback.
    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        // A null ad is forwarded as it is, whereas FeedLoadListener turns an empty list into error
        // -1.
        callback.onLoaded(ad)
    }

    override fun onError(code: Int, errMsg: String) {
        callback.onError(code, errMsg)
    }
}
