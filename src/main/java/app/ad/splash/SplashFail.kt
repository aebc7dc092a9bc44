/*
 * Load result for a failure, holding an error code and message; toString prints both.
 */
package app.ad.splash

import com.ixvivan.advertising.topon.splash.SplashLoadResult

data class SplashFail(val code: Int, val msg: String) : SplashLoadResult {
    override fun toString(): String = "Fail(code=$code, msg=$msg)"
}
