/*
 * Routes page events to AdSdk. Every entry point except the feed, banner and status-bar ones ends
 * in showAd, which shows an interstitial. The host FragmentActivity is found by unwrapping the
 * context. Without one, interstitial callers still get their callback, and container callers get
 * nothing.
 */
package com.ixvivan.biz.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.appmarket.StatusBarUtils
import app.util.AdSdk
import com.gyf.immersionbar.ImmersionBar

/**
 * 页面里的广告入口：插屏与横幅都交给广告层 [AdSdk]。
 */
object BizUtils {

    /** 在页面上展示一次插屏广告；[onDone] 在广告关闭或未能展示后执行。 */
    fun showAd(context: Context, onDone: (() -> Unit)? = null) {
        val activity = context.fragmentActivity()
        // With no activity no ad is shown, but onDone still runs so the caller's flow continues.
        if (activity == null) {
            onDone?.invoke()
            return
        }
        AdSdk.showInterstitial(activity, onDone)
    }

    /** [onResult] 得到 true：广告已结束（关闭或未能展示），可以继续。 */
    fun showAd(context: Context, onResult: (Boolean) -> Unit) = showAd(context, onDone = { onResult(true) })

    /** 页面进入与标签切换时的插屏广告入口。 */
    fun handleAction(context: Context) = showAd(context)

    fun initPage(context: Context) = showAd(context)

    fun checkSession(context: Context) = showAd(context)

    /** 先展示插屏广告，结束后执行 [block]。 */
    fun showAdThen(context: Context, block: () -> Unit) = showAd(context, block)

    fun checkAndRun(context: Context, block: () -> Unit) = showAd(context, block)

    fun requestAccess(context: Context, block: () -> Unit) = showAd(context, block)

    /** 在 [container] 中展示信息流广告。 */
    fun loadAdInto(container: FrameLayout, context: Context) {
        val activity = context.fragmentActivity() ?: return
        AdSdk.showFeed(activity, container)
    }

    /** 在 [container] 中展示横幅广告。 */
    fun bindAd(container: FrameLayout, context: Context) {
        val activity = context.fragmentActivity() ?: return
        AdSdk.showBanner(activity, container)
    }

    /** 深色背景页面：状态栏改用浅色文字。 */
    fun statusBar(activity: Activity) {
        StatusBarUtils.disableDarkFont(ImmersionBar.with(activity))
    }

    private fun Context.fragmentActivity(): FragmentActivity? {
        var ctx: Context? = this
        // Walks the ContextWrapper chain, for example from a themed wrapper to its activity. An
        // Application context ends the walk and yields null.
        while (ctx is ContextWrapper && ctx !is FragmentActivity) ctx = ctx.baseContext
        return ctx as? FragmentActivity
    }
}
