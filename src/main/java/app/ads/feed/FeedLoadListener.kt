package app.ads.feed

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ixvivan.advertising.core.EmbeddedAdLoadCallback
import com.ixvivan.advertising.core.LoadCallback
import java.util.ArrayList

class FeedLoadListener(
    callback: EmbeddedAdLoadCallback
) : TTAdNative.FeedAdListener {
    private val callback: LoadCallback = callback

    // Hands the first ad of the list delivered by the SDK to the load callback.
    override fun onFeedAdLoad(list: ArrayList<TTFeedAd>?) {
        // Only the first ad is used; any further ads in the list are dropped.
        val ad = list?.firstOrNull()
        if (ad == null) {
            // A null or empty list is reported as error -1, so the caller always gets exactly one
            // of onLoaded or onError.
            callback.onError(-1, "ad list is empty")
        } else {
            callback.onLoaded(ad)
        }
    }

    override fun onError(code: Int, errMsg: String) {
        callback.onError(code, errMsg)
    }
}
