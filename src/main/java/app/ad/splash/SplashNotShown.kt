/*
 * Show result for an ad that was not shown, with a short reason string such as "show_timeout".
 */
package app.ad.splash

import com.ixvivan.advertising.topon.splash.SplashShowResult

data class SplashNotShown(val reason: String) : SplashShowResult {
    override fun toString(): String = "NotShown(reason=$reason)"
}
