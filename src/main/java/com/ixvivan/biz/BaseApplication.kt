/*
 * Boots the process: onCreate calls initialize, which takes the debug flag from the manifest, sets
 * up logging and the toast state, fills the shared request-header identity, restarts Koin with
 * only the Android context, and hooks activity tracking. Subclasses that override initialize must
 * call super first, since Koin is started here and their modules can be loaded only after that.
 */
package com.ixvivan.biz

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.network2.NetHeaderConfig
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixvivan.common.base.BaseActivityLifeCycle
import com.ixvivan.common.base.BaseActivityLifeCycleObserver
import com.ixvivan.common.utils.MyLog
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * 应用基类：启动 Koin（子类在 [initialize] 中追加模块）、日志与前后台监听。
 */
open class BaseApplication : Application() {

    /**
     * One tracker instance is registered for activity callbacks and also handed to the process
     * lifecycle observer, so both work on the same state.
     */
    val activityLifeCycle = BaseActivityLifeCycle()

    override fun onCreate() {
        super.onCreate()
        initialize()
    }

    open fun initialize() {
        // Set before MyLog.init and loggingEnabled read it; true only when the FLAG_DEBUGGABLE bit
        // is set in flags.
        BizEnv.isDebugBuild = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        MyLog.init(BizEnv.isDebugBuild)
        // Toaster state of the app's merged copy (AppUtils.showToast).
        app.ui.AppUtils.application = this
        app.ui.AppUtils.toastStrategy = com.hjq.toast.ToastStrategy(this)
        app.ui.AppUtils.loggingEnabled = BizEnv.isDebugBuild
        // Identity headers of every API call (HeaderInterceptor); the channel has no source here and stays as it is.
        NetHeaderConfig.EMPTY.apply {
            appId = packageName
            // versionName may be null, which gives an empty header value.
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
            system = "android"
            device = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
            deviceType = Build.MODEL.orEmpty()
        }
        // A process runs one Application; a fresh one in the same process (tests) replaces the old Koin.
        stopKoin()
        startKoin { androidContext(this@BaseApplication) }
        registerActivityLifecycleCallbacks(activityLifeCycle)
        // After the startup provider has set up ProcessLifecycleOwner (under Robolectric it runs after onCreate).
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(BaseActivityLifeCycleObserver(activityLifeCycle))
        }
    }
}
