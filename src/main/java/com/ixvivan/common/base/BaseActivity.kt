/*
 * Base screen for the app: onCreate sets up the status bar, inflates the generic ViewBinding and
 * pads the inset view, then registers the page in PageManager.pages and installs the back handler
 * before handing over to onActivityCreated. Launch helpers send arguments and a request code
 * through RequestHelper, and route results to onPageReturnWithCallBack and then to the caller's
 * lambda. finish and onDestroy remove the page record and release the loading delegate.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.permission.RequestHelper
import app.appmarket.PageManager
import app.appmarket.PageRecord
import app.appmarket.StatusBarUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.dialog.DialogBindingConfig
import com.ixvivan.common.utils.StatusBarFontStyle
import com.ixvivan.common.utils.ViewBindingUtil
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CustomAdapt, PageReturnCallbackHost {

    /**
     * Assigned in setContentViewWithBinding during onCreate, so reading it before super.onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    /**
     * Built on first use; finish and onDestroy call release, which builds it even if loading was
     * never shown. Its back fallback goes through the dispatcher, so it reaches the callback from
     * initBackPressHandler.
     */
    private val mLoadingDelegate: LoadingDelegate by lazy {
        LoadingDelegate(
            isAlive = LoadingStateCallback(this),
            showDialog = { dialog -> BaseDialog.showDialog(this, dialog)},
            onBackPressedFallback = { onBackPressedDispatcher.onBackPressed() },
        )
    }

    // 全局配置  屏幕适配
    override fun isBaseOnWidth(): Boolean = true

    /**
     * Phones get a 375dp design width and larger screens get 600dp. The infix and binds tighter
     * than <, so the size class is masked before the comparison. A NORMAL layout with
     * smallestScreenWidthDp 411 gives 375f, while smallestScreenWidthDp 600 gives 600f.
     */
    override fun getSizeInDp(): Float =
            if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK < Configuration.SCREENLAYOUT_SIZE_LARGE &&
                resources.configuration.smallestScreenWidthDp < 600
            ) 375f else 600f

    /**
     * Hook that defaults to null; subclasses may return their current fragment.
     */
    open val currFragment: Fragment?
        get() = null
    /**
     * Read only after the binding exists, so overrides can return a view from mViewBinding.
     */
    open val statusBarInsetView: View?
        get() = null

    /**
     * 返回当前状态栏样式：
     * - [StatusBarFontStyle.DARK]：状态栏文字深色（适用于浅色背景）
     * - [StatusBarFontStyle.LIGHT]：状态栏文字浅色（适用于深色背景）
     */
    open val statusBarStyle: StatusBarFontStyle
        get() = StatusBarFontStyle.DARK

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 先配置状态栏（外观 + 内容避让），再加载布局
        setupWindowBars()
        setContentViewWithBinding()
        // Must follow setContentViewWithBinding, because the inset view usually comes from the
        // binding.
        applyStatusBarInset()
        initPageStateListener()
        addPageManager()
        initBackPressHandler()
        // The subclass hook runs last, after the page is registered and the back callback is in
        // place.
        onActivityCreated(savedInstanceState)
    }

    /**
     * 配置窗口的状态栏样式和内容避让：
     * 先根据 [statusBarStyle] 设置状态栏字体深浅，
     * 再委托 [StatusBarUtils.setupStatusBar] 处理透明状态栏。
     * 在 [setContentViewWithBinding] 之前调用，确保窗口属性在布局加载前完成配置。
     */
    open fun setupWindowBars() {
        when (statusBarStyle) {
            StatusBarFontStyle.DARK -> StatusBarUtils.enableDarkFont(ImmersionBar.with(this))
            StatusBarFontStyle.LIGHT -> StatusBarUtils.disableDarkFont(ImmersionBar.with(this))
        }
        StatusBarUtils.setupStatusBar(this)
    }

    /**
     * 将 [statusBarInsetView] 的上方补充状态栏高度的空白，避免布局内容被状态栏遮挡。
     * 仅在 [statusBarInsetView] 非 null 时生效；BaseActivity 默认返回 null，
     * 因此调用 `super.onCreate()` 的页面无副作用。
     * 在 [setContentViewWithBinding] 之后调用（此时 [statusBarInsetView] 已可用）。
     */
    private fun applyStatusBarInset() {
        val view = statusBarInsetView ?: return
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Adds to the existing top padding, so a view with paddingTop 8 under a 63px status bar
        // ends at 71. Running this twice would add the height twice.
        view.setPadding(view.paddingLeft, statusBarHeight + view.paddingTop, view.paddingRight, view.paddingBottom)
        if (view is android.view.ViewGroup) {
            // Lets scrolling children draw into the padded area instead of being clipped below it.
            view.clipToPadding = false
        }
    }

    open fun initPageStateListener() {
        // 默认不做任何处理，子类按需重写
    }


    // 初始化返回键处理
    private fun initBackPressHandler() {
        // Registered with this activity as the LifecycleOwner, so the dispatcher drops the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 1. 如果子类需要自定义返回键行为（如拦截关闭弹窗），直接执行
                if (onBackPressedCustom()) return

                // 2. 页面返回：确定此回调后，禁用自身并重新触发系统默认返回
                isEnabled = false
                // While this callback is disabled, the nested dispatch skips it and falls through
                // to the default back action. Without disabling it, the call would re-enter itself
                // without end. It is enabled again afterwards so the next press is intercepted.
                onBackPressedDispatcher.onBackPressed()  // 关闭页面
                isEnabled = true
            }

        })
    }

    // 启动Activity（添加返回Bundle）
    inline fun <reified T : Activity> startActivityWithCallBack(
        vararg params: Pair<String, Any?>,
        flag: Int = 0,
        noinline onReturn: ((result: ActivityResult) -> Unit)? = null
    ) {
        // Each launch builds its own RequestHelper.
        RequestHelper(this).apply {
            // Flattens the pairs into alternating key/value arguments, so ("id" to 5, "name" to
            // "a") becomes "id", 5, "name", "a".
            if (params.isNotEmpty()) buildArgs(*params.flatMap { listOf(it.first, it.second) }.toTypedArray())
            // A flag of 0 leaves requestCode at its default.
            if (flag != 0) requestCode = flag
            // The shared onPageReturnWithCallBack runs before the caller's optional onReturn.
            callBackObj = ActivityResultCallback<ActivityResult> { result ->
                onPageReturnWithCallBack(result)
                onReturn?.invoke(result)
            }
            startActivityFor(T::class.java, args as Bundle?)
        }
    }

    // Fragment启动页面
    inline fun <reified T : Fragment> startFragmentWithCallBack(
        vararg params: Pair<String, Any?>,
        flag: Int = 0,
        noinline onReturn: ((result: ActivityResult) -> Unit)? = null
    ) {
        // Same argument, request code and callback setup as startActivityWithCallBack, but
        // launchFragment is called without passing args.
        RequestHelper(this).apply {
            if (params.isNotEmpty()) buildArgs(*params.flatMap { listOf(it.first, it.second) }.toTypedArray())
            if (flag != 0) requestCode = flag
            callBackObj = ActivityResultCallback<ActivityResult> { result ->
                onPageReturnWithCallBack(result)
                onReturn?.invoke(result)
            }
            launchFragment(T::class.java)
        }
    }

    // 通过泛型创建ViewBinding并设置为内容视图
    private fun setContentViewWithBinding() {
        this.apply {
            // VB is resolved from this class's generic type argument and inflated with the
            // activity's layoutInflater.
            mViewBinding = ViewBindingUtil.inflateWithGeneric<VB>(this, layoutInflater)
            setContentView(mViewBinding.root)
        }
    }

    /**
     * 初始化页面是以页面为准入、以页面为准出的方式有序管理页面
     */
    open fun addPageManager() {
        // Called once per onCreate. The record is removed in finish or in onDestroy.
        PageManager.pages.add(PageRecord().apply { activity = this@BaseActivity })
    }

    // activity回调
    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    /**
     * Leaves the message empty unless one is given.
     */
    fun showLoading(loadingMsg: String = "") = mLoadingDelegate.showLoading(loadingMsg)

    fun dismissLoading() = mLoadingDelegate.dismissLoading()

    // 返回按钮需要自定义处理时调用(子类重写)：返回true则不会关闭页面
    open fun onBackPressedCustom(): Boolean = false

    override fun finish() {
        // Removes only the first record that matches; onDestroy later removes any that remain.
        val currentPage = PageManager.pages.find { it.activity == this }
        if (currentPage != null) PageManager.pages.remove(currentPage)
        mLoadingDelegate.release()
        super.finish()
    }

    override fun onDestroy() {
        // A page destroyed without finish, as on rotation, drops its record and loading dialog here.
        PageManager.pages.removeAll { it.activity == this }
        // Release runs here as well, because an activity can be destroyed without finish being
        // called.
        mLoadingDelegate.release()
        super.onDestroy()
    }


}
