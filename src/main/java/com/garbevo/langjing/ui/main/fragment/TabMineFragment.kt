/*
 * Sets up the profile tab on top of XHMineFragment: after the base setup, it pads the root under
 * the status bar, binds itself to the layout as page, loads an ad into its container, and gives
 * the base the version TextView. The view model comes from Koin.
 */
package com.garbevo.langjing.ui.main.fragment

import app.util.DimenUtil
import app.appmarket.StatusBarUtils
import com.garbevo.langjing.databinding.FragmentMineBinding
import com.ixvivan.biz.fragment.XHMineFragment
import com.ixvivan.biz.util.BizUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.MineViewModel
import android.os.Bundle
import android.view.View
import android.widget.TextView

class TabMineFragment : XHMineFragment<FragmentMineBinding, MineViewModel>() {
    override val mViewModel: MineViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, and the padding, binding and ad work follow it.
        super.onFragmentCreated(view, savedInstanceState)
        val root = mViewBinding.root
        val context = requireContext()
        // 缓存的状态栏高度无效时从系统资源读取
        var statusBarHeight = StatusBarUtils.cachedStatusBarHeight
        // Same lookup as the home tab: a non-positive cache triggers a resource read, and a failed
        // read caches 0.
        if (statusBarHeight <= 0) {
            statusBarHeight = 0
            try {
                val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) {
                    statusBarHeight = context.resources.getDimensionPixelSize(identifier)
                }
            } catch (e: Exception) {
            }
            StatusBarUtils.cachedStatusBarHeight = statusBarHeight
        }
        // The offset here is 30 dp plus the status bar height, larger than the 10 dp the home tab
        // uses.
        val top = DimenUtil.dpToPx(30) + statusBarHeight
        root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)

        // Exposes this fragment to the data-binding layout under the page variable.
        mViewBinding.page = this

        // 加载广告
        BizUtils.loadAdInto(mViewBinding.adContainer, requireContext())
    }

    /**
     * Supplies the TextView that the base fragment uses for the version text.
     */
    override fun createVersionView(): TextView {
        return mViewBinding.tvVersion
    }
}
