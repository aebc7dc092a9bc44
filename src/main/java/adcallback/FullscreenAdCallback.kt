/*
 * Every event hook is an empty open method, so a subclass overrides only the events it needs and
 * the rest do nothing.
 */
package adcallback

import android.os.Bundle

/** Business callback of one full-screen (interstitial / reward) show. */
abstract class FullscreenAdCallback {
    open fun onAdShow() {}

    open fun onAdClose() {}

    open fun onAdClick() {}

    open fun onVideoError() {}

    open fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {}

    open fun onSkip() {}

    open fun onVideoComplete() {}

    open fun onError(code: Int, errMsg: String) {}
}
