/*
 * Wraps a scheduler to show one full-screen ad. Each show call builds a new FullscreenAdCallbacks
 * around this helper, and the nullable onClose, onShow and onFail hooks stay null until assigned.
 */
package com.google.zxing.qrcode.encoder

import androidx.fragment.app.FragmentActivity
import app.ads.fullscreen.FullscreenAdCallbacks
import com.ixvivan.advertising.core.FullscreenAdScheduler

/**
 * Shows one interstitial (full-screen video) from [scheduler]; [trackHomeEvents] tracks the home
 * interstitial events.
 */
class InterAdHelper(private val scheduler: FullscreenAdScheduler, @JvmField var trackHomeEvents: Boolean) {
    @JvmField var onClose: (() -> Unit)? = null
    @JvmField var onShow: (() -> Unit)? = null
    @JvmField var onFail: (() -> Unit)? = null

    fun show(activity: FragmentActivity) {
        scheduler.show(activity, FullscreenAdCallbacks(this, 0))
    }
}
