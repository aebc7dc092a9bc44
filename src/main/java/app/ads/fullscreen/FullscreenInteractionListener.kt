/*
 * Same mapping as the reward listener minus the reward and error events: bar click becomes
 * onAdClick, skip becomes onSkip, and show, close and completion pass straight through.
 */
package app.ads.fullscreen

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import embedded.FullscreenShowListener

/** Forwards the SDK's full-screen video events to the scheduler's show listener. */
class FullscreenInteractionListener(
    private val listener: FullscreenShowListener
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() = listener.onAdShow()

    override fun onAdVideoBarClick() = listener.onAdClick()

    override fun onAdClose() = listener.onAdClose()

    override fun onVideoComplete() = listener.onVideoComplete()

    override fun onSkippedVideo() = listener.onSkip()
}
