package com.ixvivan.biz.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.util.AdSdk
import com.gyf.immersionbar.ImmersionBar

/**
 * 页面里的广告入口：插屏与横幅都交给广告层 [AdSdk]。
 */
object BizUtils {

    /** 在页面上展示一次插屏广告；[onDone] 在广告关闭或未能展示后执行。 */
    fun showAd(context: Context, onDone: (() -> Unit)? = null) {
        val activity = context.fragmentActivity()
        if (activity == null) {
            onDone?.invoke()
            return
        }
        AdSdk.showInterstitial(activity, onDone)
    }

    /** 在 [container] 中展示横幅广告。 */
    fun bindAd(container: FrameLayout, context: Context) {
        val activity = context.fragmentActivity() ?: return
        AdSdk.showBanner(activity, container)
    }

    /** 深色背景页面：状态栏改用浅色文字。 */
    fun statusBar(activity: Activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).init()
    }

    private fun Context.fragmentActivity(): FragmentActivity? {
        var ctx: Context? = this
        while (ctx is ContextWrapper && ctx !is FragmentActivity) ctx = ctx.baseContext
        return ctx as? FragmentActivity
    }
}
