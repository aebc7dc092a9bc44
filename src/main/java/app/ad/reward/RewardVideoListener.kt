/*
 * Adapts the SDK's rewarded-video load callbacks to FullscreenLoadListener. A loaded ad goes to
 * onLoaded, and the error code and message go unchanged to onError.
 */
package app.ad.reward

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import embedded.FullscreenLoadListener

/**
 * 桥接 TT 激励广告加载回调 -> LoadCallback
 */
class RewardVideoListener(
    private val loadCallback: FullscreenLoadListener
) : TTAdNative.RewardVideoAdListener {

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        loadCallback.onLoaded(ad)
    }

    override fun onError(code: Int, errMsg: String) {
        loadCallback.onError(code, errMsg)
    }
}
