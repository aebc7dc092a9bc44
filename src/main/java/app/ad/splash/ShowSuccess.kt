/*
 * A single shared instance, so results compare by identity and print as ShowSuccess.
 */
package app.ad.splash

import com.ixvivan.advertising.topon.splash.SplashShowResult

/** The splash ad was shown. */
object ShowSuccess : SplashShowResult {
    override fun toString(): String = "ShowSuccess"
}
