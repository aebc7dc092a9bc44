/*
 * Applies ImmersionBar status and navigation bar settings to an Activity or Fragment, and logs
 * every failure through MyLog instead of throwing it. setupStatusBar gets the bar for its owner,
 * edits barParams to give a white navigation bar with dark icons, and then calls init to apply the
 * changes. The dark-font helpers take a bar that has already been built, and they also call init
 * after their change.
 */
package app.appmarket

import app.click.ImmersionBarInitializer

import android.app.Activity
import android.graphics.Color
import android.os.Build

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvivan.common.utils.MyLog

/**
 * StatusBarUtils — 统一处理状态栏配置的工具类
 */
object StatusBarUtils {

    @JvmField
    var cachedStatusBarHeight = 0

    @JvmStatic
    fun enableDarkFont(dir: ImmersionBar) {
        try {
            // If barParams is null this throws before the calls below run, and the catch logs it.
            dir.barParams.javaClass
            dir.statusBarDarkFont(true)
            // init is what pushes the changed font setting to the window.
            dir.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    @JvmStatic
    fun disableDarkFont(dir: ImmersionBar) {
        try {
            dir.barParams.javaClass
            dir.statusBarDarkFont(false)
            dir.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * @param owner Activity 或 Fragment
     */
    @JvmStatic
    fun setupStatusBar(owner: Any) {
        try {
            val dir: ImmersionBar = when (owner) {
                is Activity -> ImmersionBar.with(owner)
                // ImmersionBar keeps one bar per Fragment instance (tag ".tag.notOnly.").
                is Fragment -> ImmersionBar.with(owner)
                else -> {
                    MyLog.error(IllegalArgumentException("StatusBarUtils: Unsupported owner type: ${owner.javaClass.simpleName}"))
                    // Returning here skips init, so an unsupported owner leaves the bars
                    // unchanged.
                    return
                }
            }
            val params = dir.barParams

            params.navigationBarColor = Color.WHITE

            params.navigationBarDarkIcon = true

            // The navigation bar is fully opaque white on MIUI 6+ or Android 8.0+, and 0.2 alpha
            // otherwise.
            if (OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.navigationBarAlpha = 0.0f
            } else {
                params.navigationBarAlpha = 0.2f
            }
            dir.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }
}
