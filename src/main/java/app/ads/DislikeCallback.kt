/*
 * Only onSelected acts: showing the dislike dialog or cancelling it leaves the ad in place, and
 * the chosen position and reason are not used.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdDislike
import nativecallback.EmbeddedAdCallback

/** The user picked a dislike reason: the banner or feed ad counts as closed. */
class DislikeCallback(
    private val callback: EmbeddedAdCallback
) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {}

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        callback.onAdClosed()
    }

    override fun onCancel() {}
}
