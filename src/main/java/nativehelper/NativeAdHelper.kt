package nativehelper

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.feed.NativeAdCallbacks
import embedded.EmbeddedAdScheduler

/**
 * Shows one banner or feed ad from [scheduler] in a container. [onResult] gets whether the ad
 * rendered; [onClose] runs when the user closes it.
 */
class NativeAdHelper(private val scheduler: EmbeddedAdScheduler) {
    var onResult: ((Boolean) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    fun show(activity: FragmentActivity, container: FrameLayout) {
        scheduler.request(activity, container, NativeAdCallbacks(this))
    }
}
