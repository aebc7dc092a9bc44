package app.ads.feed

import com.bytedance.sdk.openadsdk.TTAdDislike
import embedded.EmbeddedRenderCallbacks

/** The user picked a dislike reason: the feed ad counts as closed. */
class FeedDislikeListener(
    private val callbacks: EmbeddedRenderCallbacks
) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {}

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        callbacks.onAdClosed()
    }

    override fun onCancel() {}
}
