/*
 * Activity lifecycle callbacks that remember the last resumed activity in mCurrActivity and clear
 * it when that same activity is destroyed. onForeground and onBackground only log here and are
 * open for subclasses, and handler is bound to the main looper.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.ixvivan.common.utils.MyLog

/**
 * 记录当前 Activity，并配合 [BaseActivityLifeCycleObserver] 监听应用前后台切换。
 */
open class BaseActivityLifeCycle : Application.ActivityLifecycleCallbacks {
    val handler = Handler(Looper.getMainLooper())
    var mCurrActivity: Activity? = null

    open fun onForeground(activity: Activity) {
        MyLog.debug("app foreground: ${activity.javaClass.simpleName}")
    }

    open fun onBackground(activity: Activity) {
        MyLog.debug("app background: ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        // Set on resume rather than create, so the field follows the activity the user sees.
        mCurrActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the remembered one, so destroying a
        // background activity keeps the current one.
        if (mCurrActivity == activity) mCurrActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
