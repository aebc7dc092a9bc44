package rewardhelper

import androidx.fragment.app.FragmentActivity
import app.ads.fullscreen.FullscreenAdCallbacks
import com.ixvivan.advertising.core.FullscreenAdScheduler

/**
 * Shows one reward video from [scheduler]. [onClose] gets whether the reward was granted.
 */
class RewardAdHelper(private val scheduler: FullscreenAdScheduler) {
    var onShow: (() -> Unit)? = null
    var onClose: ((Boolean) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onFail: (() -> Unit)? = null
    var rewarded = false

    fun show(activity: FragmentActivity) {
        rewarded = false
        scheduler.show(activity, FullscreenAdCallbacks(this, 1))
    }
}
