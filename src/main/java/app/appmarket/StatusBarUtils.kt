package app.appmarket

import app.click.ImmersionBarInitializer

import android.app.Activity
import android.os.Build

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.f
import com.gyf.immersionbar.j_2
import com.gyf.immersionbar.k_2
import com.gyf.immersionbar.l_2
import com.ixvivan.common.utils.MyLog

/**
 * StatusBarUtils — 统一处理状态栏配置的工具类
 */
object StatusBarUtils {

    @JvmField
    var statusBarFlag = 0

    @JvmStatic
    fun enableDarkFont(dir: f) {
        try {
            // If h is null this throws before i or e runs, and the catch logs it.
            dir.h.javaClass
            dir.i(true)
            dir.e()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    @JvmStatic
    fun disableDarkFont(dir: f) {
        try {
            dir.h.javaClass
            dir.i(false)
            dir.e()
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
            val dir: f = when (owner) {
                is Activity -> f.k(owner)
                is Fragment -> {
                    val manager: k_2 = j_2.a
                    // A detached Fragment, or a DialogFragment without a dialog, throws here and
                    // is only logged, so nothing is applied.
                    if (owner.activity == null) {
                        throw NullPointerException("fragment.getActivity() is null")
                    }
                    if (owner is DialogFragment && owner.dialog == null) {
                        throw NullPointerException("fragment.getDialog() is null")
                    }
                    // 每个 Fragment 实例使用独立的 tag
                    val tag = manager.a + owner.javaClass.name + System.identityHashCode(owner) + ".tag.notOnly."
                    val requestFragment: l_2 = manager.a(owner.childFragmentManager, tag)
                    // The same instance always yields the same tag, so repeat calls reuse the
                    // first ImmersionBarInitializer.
                    if (requestFragment.c == null) {
                        requestFragment.c = ImmersionBarInitializer(owner)
                    }
                    requestFragment.c.immersionBar as f
                }
                else -> {
                    MyLog.error(IllegalArgumentException("StatusBarUtils: Unsupported owner type: ${owner.javaClass.simpleName}"))
                    // Returns inside try, so unsupported owners leave the status bar untouched.
                    return
                }
            }
            val params = dir.h

            params.a = -0x1

            params.e = true

            // API 26 and later, or MIUI 6 and later, use 0.0f; older systems use 0.2f.
            if (OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= 26) {
                params.c = 0.0f
            } else {
                params.c = 0.2f
            }
            dir.e()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }
}
