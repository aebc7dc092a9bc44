/*
 * Load result carrying the loaded CSJSplashAd; toString embeds the ad object's own toString.
 */
package app.ad.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ixvivan.advertising.topon.splash.SplashLoadResult

data class SplashSuccess(val ad: CSJSplashAd) : SplashLoadResult {
    override fun toString(): String = "Success(ad=$ad)"
}
