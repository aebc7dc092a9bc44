/*
 * Receives fullscreen ad lifecycle events and forwards them to the helper the instance was built
 * with, logging and, in mode 0, optionally tracking. For the reward helper, onRewardArrived stores
 * the reward validity and onAdClose later passes that stored flag to onClose, so close reflects a
 * reward only if the reward event came first.
 */
package app.ads.fullscreen

import android.os.Bundle
import adcallback.FullscreenAdCallback
import com.google.zxing.qrcode.encoder.InterAdHelper
import com.ixvivan.biz.track.TrackingHelper
import rewardhelper.RewardAdHelper
import adsdk.AdSdkInit

/**
 * Routes one SDK callback set to two helper kinds: mode 0 treats target as a nullable InterAdHelper and
 * skips silently when it is null; any other mode casts target to RewardAdHelper with no null
 * check.
 */
class FullscreenAdCallbacks(
    private val target: Any?,
    private val mode: Int
) : FullscreenAdCallback() {
    override fun onAdShow() {
        when (mode) {
            0 -> {
                val helper = target as InterAdHelper?
                helper?.let {
                    // Tracking fires only when it.trackHomeEvents is true; the show callback below
                    // runs either way.
                    if (it.trackHomeEvents) {
                        TrackingHelper.track("home_interstitial_ad_show_success", null)
                    }
                    it.onShow?.invoke()
                }
            }
            else -> {
                // Throws if target is null or not a RewardAdHelper, and the same applies to the
                // other non-null RewardAdHelper casts below.
                val helper = target as RewardAdHelper
                app.util.CommonUtils.logDebugMessage("RewardAdHelper   onAdShow")
                helper.onShow?.invoke()
            }
        }
    }

    override fun onAdClose() {
        when (mode) {
            0 -> {
                val helper = target as InterAdHelper?
                helper?.let {
                    // AdSdkInit.ensureInit runs before the helper callback on every close and
                    // error path, in both the interstitial and reward branches.
                    AdSdkInit.ensureInit()
                    it.onClose?.invoke()
                }
            }
            else -> {
                val helper = target as RewardAdHelper
                app.util.CommonUtils.logDebugMessage("RewardAdHelper   onAdClose")
                AdSdkInit.ensureInit()
                // Passes the rewarded value last set by onRewardArrived, or whatever the helper
                // held if no reward event arrived.
                helper.onClose?.invoke(helper.rewarded)
            }
        }
    }

    override fun onRewardArrived(isValid: Boolean, rewardType: Int, extra: Bundle?) {
        // Only mode 1 records rewards, so modes other than 0 and 1 still take the RewardAdHelper
        // branches elsewhere but never set rewarded.
        if (mode != 1) return
        val helper = target as RewardAdHelper
        helper.rewarded = isValid
        app.util.CommonUtils.logDebugMessage("RewardAdHelper   onRewardArrived 是否有效发放奖励=$isValid")
    }

    override fun onVideoComplete() {
        // Unlike onRewardArrived, this check lets every nonzero mode through to onComplete.
        if (mode == 0) return
        val helper = target as RewardAdHelper
        app.util.CommonUtils.logDebugMessage("RewardAdHelper   onVideoComplete")
        helper.onComplete?.invoke()
    }

    override fun onVideoError() { }

    override fun onSkip() { }

    override fun onAdClick() { }

    override fun onError(code: Int, errMsg: String) {
        when (mode) {
            0 -> {
                val helper = target as InterAdHelper?
                helper?.let {
                    app.util.CommonUtils.logError("InterAdHelper   onAdError  $code  $errMsg")
                    if (it.trackHomeEvents) {
                        TrackingHelper.track("home_interstitial_ad_show_fail", null)
                    }
                    AdSdkInit.ensureInit()
                    it.onFail?.invoke()
                }
            }
            else -> {
                val helper = target as RewardAdHelper
                app.util.CommonUtils.logError("RewardAdHelper   onAdLoadError  $code  $errMsg")
                AdSdkInit.ensureInit()
                helper.onFail?.invoke()
            }
        }
    }
}
