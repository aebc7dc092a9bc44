/*
 * Base for a profile-style page that shows the app version and offers click handlers for login,
 * opening sub-pages, clearing caches, opening an app store and checking for updates. Handlers that
 * need an account check UserManager first. If the user is not logged in, they log in behind a
 * loading indicator and carry on only when login succeeds. The two store handlers look up the
 * app's package name, then try each installed market in turn until one launch succeeds. Subclasses
 * must let onFragmentCreated run through super so that the binding lifecycle and the version label
 * get set up.
 */
package com.ixvivan.biz.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.appmarket.AppMarketHelper
import app.mvvm.BaseAppViewModel
import app.pages.PrivacyFragment
import app.pages.ServiceFragment
import app.permission.RequestHelper
import app.ui.AppUtils
import app.util.CommonUtils
import app.util.ToastUtil
import event.EventMessage
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.dialog.UpdateDialog
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.common.base.BaseVmFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the binding and view model types and may override onLoginStateChanged and
 * createVersionView to adapt the page.
 */
abstract class XHMineFragment<VB : ViewBinding, VM : BaseAppViewModel> : BaseVmFragment<VB, VM>() {

    //对应登录后的ui调整
    open fun onLoginStateChanged(isLogin: Boolean) { if (isLogin) RequestHelper(requireContext()).launchFragment(VipFragment::class.java) }

    /**
     * CallSuper makes overriding subclasses call this, so the binding setup and version label are
     * never skipped.
     */
    @CallSuper
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Only data-binding layouts have a lifecycleOwner; giving them the view's lifecycle lets
        // observed values in the layout update and stop with the view rather than the fragment.
        if (mViewBinding is ViewDataBinding) {
            (mViewBinding as ViewDataBinding).lifecycleOwner = viewLifecycleOwner
        }
        showVersionName()
    }

    /**
     * 由子类提供 TextView 用于显示版本名称
     */
    open fun createVersionView(): TextView = TextView(requireContext())

    /**
     * 在创建时显示版本名称
     */
    @SuppressLint("SetTextI18n")
    private fun showVersionName() {
        // Whatever view the subclass returns is written to here. The default is a fresh TextView
        // that this method does not attach anywhere.
        val versionView = createVersionView()
        val packageInfo = requireContext().let {
            // The lookup of the app's own package can throw NameNotFoundException; it is caught
            // and turned into null so the label still gets set.
            try {
                it.packageManager.getPackageInfo(it.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }
        val versionName = packageInfo?.versionName

        // The label is the version name with a "v" in front, for example "2.3.1" gives "v2.3.1". A
        // missing name gives just "v".
        versionView.text = "v" + (versionName ?: "")
    }


    /**
     * 跳转用户信息更新页面
     */
    fun onClickUpdateUserInfo(view: View) {
        // This is tied to the view lifecycle, so the work is cancelled if the view is destroyed
        // while login is still running.
        viewLifecycleOwner.lifecycleScope.launch {
            if (UserManager.isLoggedIn()) {
                RequestHelper(requireContext()).launchFragment(UpdateUserInfoFragment::class.java)
            } else {
                showLoading()
                // The finally block hides the loading indicator even when login throws. Such an
                // exception still ends the coroutine, so no page is opened.
                val success = try {
                    UserManager.login()
                } finally {
                    dismissLoading()
                }
                // A failed login just returns quietly, with no message, unlike onClickLogin.
                if (success) {
                    RequestHelper(requireContext()).launchFragment(UpdateUserInfoFragment::class.java)
                }
            }
        }
    }

    /**
     * 如果已经登录则直接通知登录状态，
     * 否则先登录，再通知登录结果
     */
    fun onClickVip(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (UserManager.isLoggedIn()) {
                // An existing session goes straight to the login callback, whose default opens
                // VipFragment.
                onLoginStateChanged(true)
            } else {
                showLoading()
                val success = try {
                    UserManager.login()
                } finally {
                    dismissLoading()
                }
                // The login result is passed on whether it succeeded or not. With false, the
                // default onLoginStateChanged does nothing.
                onLoginStateChanged(success)
            }
        }

    }


    fun onClickLogin(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            // This is a val assigned inside try. The compiler accepts it because the check below
            // is only reached when login returned normally.
            val ok: Boolean
            try {
                ok = UserManager.login()
            } finally {
                dismissLoading()
            }
            // Only failure gets a message here; on success the page relies on other code to react
            // to the new login state.
            if (!ok) {
                ToastUtil.show("登录失败")
            }
        }


    }

    /**
     * This needs no login, unlike the user-info, VIP and order handlers.
     */
    fun onClickComplaint(view: View) {
        //行业投诉
        RequestHelper(requireContext()).launchFragment(VipComplaintFragment::class.java)
    }

    fun onClickFeedback(view: View) {
        RequestHelper(requireContext()).launchFragment(FeedBackFragment::class.java)
    }

    /**
     * This follows the same check-then-login pattern as onClickUpdateUserInfo, but opens the order
     * list.
     */
    fun onClickOrderList(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (UserManager.isLoggedIn()) {
                RequestHelper(requireContext()).launchFragment(OrderListFragment::class.java)
            } else {
                showLoading()
                val success = try {
                    UserManager.login()
                } finally {
                    dismissLoading()
                }
                if (success) {
                    RequestHelper(requireContext()).launchFragment(OrderListFragment::class.java)
                }
            }
        }

    }

    fun onClickAgreement(view: View) {
        RequestHelper(requireContext()).launchFragment(PrivacyFragment::class.java)
    }

    fun onClickService(view: View) {
        RequestHelper(requireContext()).launchFragment(ServiceFragment::class.java)
    }


    fun onClickClearCache(v: View) {
        // Deletion runs on the IO dispatcher. The toast runs back on the main thread once both
        // directories are done. The context is taken first, as the page may be gone by then.
        val context = requireContext()
        // The fragment's lifecycleScope is used here, not the view's, so clearing can finish while
        // the fragment lives even if its view has gone.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A missing directory is created first, then the whole tree is deleted by
                // AppUtils.
                val dir1 = File(context.cacheDir.absolutePath)
                if (!dir1.exists()) {
                    dir1.mkdirs()
                }
                AppUtils.deleteRecursively(dir1)
                // When external storage has no cache directory, this falls back to the internal
                // one, which is then handled a second time.
                val dir2 = File(
                    context.externalCacheDir?.absolutePath ?: context.cacheDir.absolutePath
                )
                if (!dir2.exists()) {
                    dir2.mkdirs()
                }
                AppUtils.deleteRecursively(dir2)
            }

            // This runs after withContext returns, so the message appears only once both deletions
            // are done.
            ToastUtil.show("已清除")
        }
    }

    fun onClickGoToMarket(view: View) {
        val context = requireContext()

        // If the lookup fails, the package name becomes empty and every store link below is built
        // without an id.
        val packageName = requireContext().let {
            try {
                it.packageManager.getPackageInfo(it.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }?.packageName ?: ""

        // The markets are tried in list order, and the first launch that returns true stops the
        // loop. For example, if the first market fails and the second succeeds, the third is never
        // tried.
        val installedMarkets = AppMarketHelper.getInstalledMarkets(context, "")
        var found = false
        for (market in installedMarkets) {
            val result = if (market.packageName == "com.xiaomi.market" && packageName != context.packageName) {
                AppMarketHelper.launchUri(
                    context,
                    "${market.webUrl}${packageName}"
                )
            } else {
                when (market.name) {
                    "华为应用市场" -> AppMarketHelper.launchInPackage(
                        context,
                        "market://details?id=${packageName}",
                        market.packageName
                    )

                    "Google Play" -> AppMarketHelper.launchInPackage(
                        context,
                        "${market.scheme}details?id=${packageName}&reviewId=0",
                        market.packageName
                    )

                    "vivo应用商店" -> AppMarketHelper.launchInPackage(
                        context,
                        "${market.scheme}details?id=${packageName}#review",
                        market.packageName
                    )

                    "OPPO软件商店" -> AppMarketHelper.launchInPackage(
                        context,
                        "${market.scheme}details?id=${packageName}&type=review",
                        market.packageName
                    )

                    "小米应用商店" -> AppMarketHelper.launchInPackage(
                        context,
                        "${market.scheme}details?id=${packageName}",
                        market.packageName
                    )

                    "荣耀应用市场" -> AppMarketHelper.launchInPackage(
                        context,
                        "market://details?id=${packageName}",
                        market.packageName
                    )

                    "应用宝" -> AppMarketHelper.launchInPackage(
                        context,
                        "${market.scheme}details?id=${packageName}",
                        market.packageName
                    )

                    else -> AppMarketHelper.launchInPackage(
                        context,
                        "${market.scheme}details?id=${packageName}",
                        market.packageName
                    )
                }
            }
            if (result) {
                found = true
                break
            }
        }
        // This also covers an empty market list, since found starts false.
        if (!found) ToastUtil.show("打开应用市场失败")

    }

    /**
     * 检查更新
     */
    fun onClickCheckUpdate(view: View) {
        try {
            // A missing or non-numeric remote code makes toInt throw. The catch below then logs it
            // and reports the app as current.
            val remoteCode = (AppConfig.protocolData.versionInfo?.versionCode ?: "").toInt()

            val packageInfo = requireContext().let {
                try {
                    it.packageManager.getPackageInfo(it.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
            // This compares whole numbers: remote 12 against installed 11 opens the dialog, while
            // 11 against 11 shows the up-to-date message. If package info is missing, the
            // installed code counts as 0, so any positive remote code offers the update.
            if (remoteCode > (packageInfo?.versionCode ?: 0)) {
                showUpdateDialog()
            } else {
                ToastUtil.show("当前已是最新版本")
            }
        } catch (e: Exception) {
            CommonUtils.logError("线上versioncode.toInt转化异常 ${e.message}")
            ToastUtil.show("当前已是最新版本")
        }

    }

    /**
     * 显示升级弹窗
     */
    private fun showUpdateDialog() {
        // The block handed to show runs the same market search as onClickGoToMarket. This version
        // has a shorter list of named markets, plus one market whose link uses
        // action=detail&package_name= instead of id=.
        UpdateDialog(requireContext(), 1).show {

            val context = requireContext()

            val packageName = requireContext().let {
                try {
                    it.packageManager.getPackageInfo(it.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }?.packageName ?: ""

            val installedMarkets = AppMarketHelper.getInstalledMarkets(context, "")
            var found = false
            for (market in installedMarkets) {
                val result = if (market.packageName == "com.xiaomi.market" && packageName != context.packageName) {
                    AppMarketHelper.launchUri(
                        context,
                        "${market.webUrl}${packageName}"
                    )
                } else {
                    when (market.name) {
                        "百度手机助手" -> AppMarketHelper.launchInPackage(
                            context,
                            "${market.scheme}details?action=detail&package_name=${packageName}",
                            market.packageName
                        )

                        "华为应用市场" -> AppMarketHelper.launchInPackage(
                            context,
                            "market://details?id=${packageName}",
                            market.packageName
                        )

                        "荣耀应用市场" -> AppMarketHelper.launchInPackage(
                            context,
                            "market://details?id=${packageName}",
                            market.packageName
                        )

                        "应用宝" -> AppMarketHelper.launchInPackage(
                            context,
                            "${market.scheme}details?id=${packageName}",
                            market.packageName
                        )

                        else -> AppMarketHelper.launchInPackage(
                            context,
                            "${market.scheme}details?id=${packageName}",
                            market.packageName
                        )
                    }
                }
                // The first successful launch ends the search; otherwise the failure message
                // follows.
                if (result) {
                    found = true
                    break
                }
            }
            if (!found) ToastUtil.show("打开应用市场失败")
        }
    }

    fun onClickCopyEmail(view: View) {
        // getSystemService can return null, and that case takes the failure branch instead of
        // throwing.
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        if (clipboard != null) {
            // This puts the plain-text feedback address on the clipboard.
            val clip = ClipData.newPlainText("label", "feedback@mail.example")
            clipboard.setPrimaryClip(clip)
            AppUtils.showToast(EventMessage(2).apply { text = "已复制到剪切板" })
        } else {
            AppUtils.showToast(EventMessage(2).apply { text = "复制失败" })
        }
    }

}
