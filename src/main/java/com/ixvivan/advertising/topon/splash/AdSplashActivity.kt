/*
 * Runs the splash ad in two suspending steps in lifecycleScope. loadSplash waits for the ad to
 * load and render. showSplash then places it in a full-screen container over the page and waits
 * for the listener or timeout task to report the end. isActive checks let only the first report
 * resume a step, and finishShow's finished flag ends a show once before onDone gets the result.
 */
package com.ixvivan.advertising.topon.splash

import adsdk.AdSdkInit
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ad.splash.SplashAdEventListener
import app.ad.splash.SplashFail
import app.ad.splash.SplashNotShown
import app.ad.splash.SplashSuccess
import app.ad.splash.SplashTimeoutTask
import app.util.AdLoadParams
import app.util.AdSdk
import app.util.CommonUtils
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.common.base.BaseActivity
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base of the splash page: loads the splash ad, shows it over the page and reports how it ended.
 */
abstract class AdSplashActivity<VB : ViewBinding> : BaseActivity<VB>() {
    private var splashAd: CSJSplashAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Loads and shows the splash ad; [onDone] gets the show result once the ad is gone. */
    fun showSplashAd(onDone: (SplashShowResult) -> Unit) {
        // A missing code id becomes an empty string, which still goes through the load.
        val codeId = AdSdk.codeIds[AdGlobalCallBack.AdType.SPLASH].orEmpty()
        lifecycleScope.launch {
            // Any load outcome other than SplashSuccess skips the show and is reported as
            // SplashNotShown, carrying the load result's text.
            val result = when (val load = loadSplash(codeId)) {
                is SplashSuccess -> showSplash(codeId, load.ad)
                else -> SplashNotShown(load.toString())
            }
            CommonUtils.logDebugMessage("SPLASH_TRACE 结束 codeId=$codeId result=$result")
            onDone(result)
        }
    }

    /**
     * Resumes only on render success or on a load or render failure. onSplashLoadSuccess is left
     * empty, so a loaded ad is not used until it has rendered.
     */
    private suspend fun loadSplash(codeId: String): SplashLoadResult = suspendCancellableCoroutine { cont ->
        AdSdkInit.init(application)
        val metrics = resources.displayMetrics
        val params = AdLoadParams(codeId = codeId, imageWidth = metrics.widthPixels, imageHeight = metrics.heightPixels, userId = "defaultUser", adType = 3)
        AdSdk.getAdManager().createAdNative(this).loadSplashAd(params, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

            override fun onSplashLoadFail(error: CSJAdError?) {
                // isActive guards stop a second callback, such as a render failure after a load
                // failure, from resuming twice.
                if (cont.isActive) cont.resume(SplashFail(error?.code ?: -1, error?.msg ?: "load fail"))
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                if (cont.isActive) cont.resume(if (ad == null) SplashFail(-1, "ad is null") else SplashSuccess(ad))
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                if (cont.isActive) cont.resume(SplashFail(error?.code ?: -1, error?.msg ?: "render fail"))
            }
        }, SPLASH_LOAD_TIMEOUT)
    }

    private suspend fun showSplash(codeId: String, ad: CSJSplashAd): SplashShowResult {
        val container = FrameLayout(this)
        // Full-size container added over the existing content so the ad covers the page; it is
        // removed once the show result is in.
        addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val result = suspendCancellableCoroutine { cont ->
            val finished = Ref.BooleanRef()
            val shown = Ref.BooleanRef()
            splashAd = ad
            ad.setSplashAdListener(SplashAdEventListener(codeId, finished, shown, { splashAd = it }, this, mainHandler, cont))
            ad.showSplashView(container)
            // Posted on mainHandler, which finishShow clears, so an end reported first by the
            // listener also drops this pending timeout.
            mainHandler.postDelayed(SplashTimeoutTask(codeId, shown, finished, mainHandler, cont), SPLASH_SHOW_TIMEOUT)
        }
        (container.parent as? ViewGroup)?.removeView(container)
        return result
    }

    /** The user clicked the splash ad. */
    open fun onSplashClicked(ad: CSJSplashAd) {
        CommonUtils.logDebugMessage("SPLASH_TRACE clicked")
    }

    /** The splash ad became visible. */
    open fun onSplashShown(ad: CSJSplashAd) {
        CommonUtils.logDebugMessage("SPLASH_TRACE shown")
    }

    companion object {
        /**
         * The load timeout is passed to loadSplashAd; the show timeout is the delay before the
         * timeout task runs.
         */
        const val SPLASH_LOAD_TIMEOUT = 3500
        const val SPLASH_SHOW_TIMEOUT = 6000L

        @JvmStatic
        fun setSplashAd(activity: AdSplashActivity<*>, ad: CSJSplashAd?) {
            activity.splashAd = ad
        }

        /** Ends a show once: drops the pending timeout and resumes the waiting show with [result]. */
        @JvmStatic
        fun finishShow(
            finished: Ref.BooleanRef,
            handler: Handler,
            codeId: String,
            shown: Ref.BooleanRef,
            cont: CancellableContinuation<SplashShowResult>,
            result: SplashShowResult
        ) {
            // finished is the same Ref given to the listener and the timeout task, so once it is
            // set, every later call returns here without touching the handler or the continuation.
            if (finished.element) return
            finished.element = true
            // Clears every pending callback on this handler, not only the timeout.
            handler.removeCallbacksAndMessages(null)
            CommonUtils.logDebugMessage("SPLASH_TRACE 库·finishShow codeId=$codeId shown=${shown.element} result=$result")
            if (cont.isActive) cont.resume(result)
        }
    }
}
