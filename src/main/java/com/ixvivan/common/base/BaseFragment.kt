/*
 * Base for view-binding fragments that handles the status bar, back presses, loading dialogs and
 * launching pages for a result. onCreateView inflates the binding. onViewCreated then pads an
 * optional view below the status bar, registers a back callback tied to the view lifecycle and
 * runs the page-state hook before handing over to the subclass's onFragmentCreated. Status bar
 * styling is reapplied on every resume and whenever a hidden fragment is shown again. Both launch
 * helpers route each result through onPageReturnWithCallBack before the caller's own lambda.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.utils.MyLog
import com.ixvivan.common.utils.StatusBarFontStyle
import com.ixvivan.common.utils.ViewBindingUtil
import app.permission.RequestHelper
import me.jessyan.autosize.internal.CustomAdapt
import app.appmarket.StatusBarUtils.enableDarkFont
import app.appmarket.StatusBarUtils.disableDarkFont
import app.appmarket.StatusBarUtils.setupStatusBar
import app.appmarket.StatusBarUtils.cachedStatusBarHeight

/**
 * Fragment 基类。
 *
 * 负责 ViewBinding 生命周期管理、加载状态委托、状态栏与返回事件处理。
 *
 * @see com.ixvivan.common.utils.ViewBindingUtil ViewBinding 工具类
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), CustomAdapt, PageReturnCallbackHost {

    /** ViewBinding 实例 */
    open lateinit var mViewBinding: VB

    /** 加载状态委托 */
    private val mLoadingDelegate by lazy {
        // Built lazily on first use; its isAlive check reads isAdded, and the back fallback
        // forwards to the activity's dispatcher only while the fragment is still added.
        LoadingDelegate(
            isAlive = { isAdded },
            showDialog = { config ->
                BaseDialog.showDialog(this, config)
            },
            onBackPressedFallback = {
                if (isAdded) requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )
    }

    /**
     * 返回 true 时拦截当前返回事件，其他值继续向上层分发。
     */
    open fun onKeyBack(fromBar: Boolean): Boolean = false

    /**
     * The returned view gets the status bar height added to its top padding in onViewCreated;
     * null, the default, leaves the layout unchanged.
     */
    open fun getStatusBarInsetView(): View? = null

    /**
     * DARK makes setupWindowBars call enableDarkFont, and LIGHT makes it call disableDarkFont.
     */
    open fun getStatusBarStyle(): StatusBarFontStyle {
        return StatusBarFontStyle.DARK
    }

    /**
     * 子类可在该方法中注册页面状态监听。
     * 默认空实现。
     */
    open fun initPageStateListener() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createViewWithBinding(inflater, container)

    /**
     * Subclasses overriding this must call super, because the status bar padding, back callback
     * and page-state hook are set up here, in this order, before onFragmentCreated runs.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarInset()
        // Registered with viewLifecycleOwner, which exists only once the view is created, so the
        // callback is removed automatically when the view is destroyed.
        initBackListener()
        initPageStateListener()
        onFragmentCreated(view, savedInstanceState)
    }

    /**
     * 初始化页面 UI 和业务逻辑。
     *
     * @param view Fragment 的 rootView
     * @param savedInstanceState 上一次保存的状态
     */
    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading the lazy delegate here creates it if showLoading was never called, before
        // release runs.
        mLoadingDelegate.release()
    }

    /**
     * Together with getSizeInDp, this tells AutoSize to scale by screen width against the design
     * width returned there.
     */
    override fun isBaseOnWidth(): Boolean = true

    /**
     * A device counts as a phone only when its screen size class is below LARGE and its smallest
     * width is under 600dp. For example, a NORMAL screen with smallestScreenWidthDp 411 yields
     * 375, while a LARGE screen or a smallest width of 600 or more yields 600.
     */
    override fun getSizeInDp(): Float {
        val config = requireContext()
        val screenLayout = config.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val isPhone = screenLayout < Configuration.SCREENLAYOUT_SIZE_LARGE
                && config.resources.configuration.smallestScreenWidthDp < 600
        return if (isPhone) 375f else 600f
    }

    /**
     * Forwards to the PageReturnCallbackHost default; subclasses can override this to see every
     * result returned to the launch helpers.
     */
    override fun onPageReturnWithCallBack(result: ActivityResult) {
        super<PageReturnCallbackHost>.onPageReturnWithCallBack(result)
    }

    override fun onResume() {
        super.onResume()
        setupWindowBars()
    }

    /**
     * Show and hide transactions do not trigger onResume, so the bars are reapplied when the
     * fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) setupWindowBars()
    }

    open fun setupWindowBars() {
        when (getStatusBarStyle()) {
            StatusBarFontStyle.DARK -> {
                enableDarkFont(ImmersionBar.with(this))
            }
            StatusBarFontStyle.LIGHT -> {
                disableDarkFont(ImmersionBar.with(this))
            }
        }
        setupStatusBar(this)
    }

    private fun applyStatusBarInset() {
        getStatusBarInsetView()?.let { target ->
            val ctx = requireContext()
            // cachedStatusBarHeight caches the height across fragments. A value of 0 or less means it is
            // not known yet, so the system dimen is read.
            var statusBarHeight = cachedStatusBarHeight
            // A failed lookup stores 0, which leaves the cached value unknown, so the next
            // fragment tries the lookup again.
            if (statusBarHeight <= 0) {
                statusBarHeight = try {
                    val resId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resId > 0) ctx.resources.getDimensionPixelSize(resId) else 0
                } catch (_: Exception) {
                    0
                }
                cachedStatusBarHeight = statusBarHeight
            }
            // The height is added to the existing padding, so a 16px top padding with a 72px
            // status bar becomes 88px; disabling clipToPadding lets children still draw in the
            // padded strip.
            target.setPadding(
                target.paddingLeft,
                target.paddingTop + statusBarHeight,
                target.paddingRight,
                target.paddingBottom
            )
            (target as? ViewGroup)?.clipToPadding = false
        }
    }

    fun dismissLoading() {
        mLoadingDelegate.dismissLoading()
    }

    fun showLoading(loadingMsg: String = "") {
        mLoadingDelegate.showLoading(loadingMsg)
    }

    /**
     * onKeyBack receives true here to mark the toolbar as the source. If it does not consume the
     * press, the activity finishes with RESULT_CANCELED, or an error is logged when there is no
     * activity or it is already finishing.
     */
    fun onToolbarBackPress() {
        if (!onKeyBack(true)) {
            val host: Any = requireContext()
            val activity = if (host is Fragment) host.activity else host as Activity
            if (activity != null && !activity.isFinishing) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            } else {
                MyLog.error("IntentUtils activity is null or is finishing")
            }
        }
    }

    private fun initBackListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onKeyBack(false)) {
                        // Turning this callback off before redispatching lets the next enabled
                        // callback or the activity's default handle the press instead of
                        // re-entering this one; it is re-enabled afterwards so the following press
                        // is intercepted again.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    private fun createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // mViewBinding is assigned only here, so it must not be read before onCreateView;
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        mViewBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return mViewBinding.root
    }

    inline fun <reified T : Activity> startActivityWithCallBack(
        params: Array<out Pair<String, Any?>>,
        flag: Int = 0,
        noinline onReturn: ((ActivityResult) -> Unit)? = null
    ) {
        val launcher = RequestHelper(this)
        // Pairs are flattened into alternating keys and values, so "id" to 5 and "tab" to null
        // reach buildArgs as "id", 5, "tab", null; an empty array skips buildArgs.
        if (params.isNotEmpty()) {
            // 参数按 key、value 依次展开
            val args = ArrayList<Any?>()
            for (pair in params) {
                args.add(pair.first)
                args.add(pair.second)
            }
            launcher.buildArgs(*args.toTypedArray())
        }
        // A flag of 0 leaves the launcher's own request code untouched.
        if (flag != 0) {
            launcher.requestCode = flag
        }
        // onPageReturnWithCallBack runs first for every result, then the optional onReturn.
        launcher.callBackObj = ActivityResultCallback<ActivityResult> { result ->
            onPageReturnWithCallBack(result)
            onReturn?.invoke(result)
        }
        launcher.startActivityFor(T::class.java, launcher.args as Bundle?)
    }

    /**
     * Uses the same argument, request code and callback handling as startActivityWithCallBack, but
     * the target is a Fragment class opened through launchFragment.
     */
    inline fun <reified T : Fragment> startFragmentWithCallBack(
        params: Array<out Pair<String, Any?>>,
        flag: Int = 0,
        noinline onReturn: ((ActivityResult) -> Unit)? = null
    ) {
        val launcher = RequestHelper(this)
        if (params.isNotEmpty()) {
            // 参数按 key、value 依次展开
            val args = ArrayList<Any?>()
            for (pair in params) {
                args.add(pair.first)
                args.add(pair.second)
            }
            launcher.buildArgs(*args.toTypedArray())
        }
        if (flag != 0) {
            launcher.requestCode = flag
        }
        launcher.callBackObj = ActivityResultCallback<ActivityResult> { result ->
            onPageReturnWithCallBack(result)
            onReturn?.invoke(result)
        }
        launcher.launchFragment(T::class.java)
    }
}
