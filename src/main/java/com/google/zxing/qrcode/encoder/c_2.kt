package com.google.zxing.qrcode.encoder

import androidx.fragment.app.FragmentActivity
import app.ads.fullscreen.FullscreenAdCallbacks
import com.ixvivan.advertising.core.FullscreenAdScheduler

/**
 * Shrunk InterAdHelper: shows one interstitial (full-screen video) from [scheduler].
 * [a] = track the home interstitial events; [b] = on close, [c] = on show, [d_3] = on fail (Function0).
 */
class c_2(private val scheduler: FullscreenAdScheduler, @JvmField var a: Boolean) {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d_3: Any? = null

    fun show(activity: FragmentActivity) {
        scheduler.show(activity, FullscreenAdCallbacks(this, 0))
    }
}
