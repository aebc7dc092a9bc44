/*
 * Runnable that ends a splash show when its timer fires. It passes ShowSuccess if the shared
 * mShowed flag is already set, otherwise SplashNotShown("show_timeout"), to
 * AdSplashActivity.finishShow together with cont.
 */
package app.ad.splash

import android.os.Handler
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.advertising.topon.splash.SplashShowResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.util.CommonUtils

class SplashTimeoutTask(
    private val codeId: String,
    private val mShowed: Ref.BooleanRef,
    private val mFinished: Ref.BooleanRef,
    private val mainHandler: Handler,
    private val cont: CancellableContinuation<SplashShowResult>
) : Runnable {
    override fun run() {
        val showed: Boolean = mShowed.element
        CommonUtils.logDebugMessage("SPLASH_TRACE 库·展示超时到点 codeId=" + codeId + " shown=" + showed)

        // A show marked before the timer fired still counts as success, so a displayed ad is not
        // reported as a timeout.
        val result = if (mShowed.element) ShowSuccess
        else SplashNotShown("show_timeout")

        AdSplashActivity.finishShow(mFinished, mainHandler, codeId, mShowed, cont, result)
    }
}
