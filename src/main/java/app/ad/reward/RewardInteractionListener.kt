/*
 * Adapts the SDK's reward video listener to FullscreenShowListener one method to one, renaming
 * where the two differ: the video bar click becomes onAdClick and a skipped video becomes onSkip.
 * The reward flag, type and extras pass through unchanged.
 */
package app.ad.reward

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import embedded.FullscreenShowListener

/** Forwards the SDK's reward video events to the scheduler's show listener. */
class RewardInteractionListener(
    private val listener: FullscreenShowListener
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() = listener.onAdShow()

    override fun onAdVideoBarClick() = listener.onAdClick()

    override fun onAdClose() = listener.onAdClose()

    override fun onVideoComplete() = listener.onVideoComplete()

    override fun onVideoError() = listener.onVideoError()

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) =
        listener.onRewardArrived(isRewardValid, rewardType, extraInfo)

    override fun onSkippedVideo() = listener.onSkip()
}
