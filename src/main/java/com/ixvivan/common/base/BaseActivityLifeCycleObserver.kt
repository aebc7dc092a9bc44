/*
 * Forwards lifecycle start and stop events to BaseActivityLifeCycle, which reports its current
 * activity as foreground or background.
 */
package com.ixvivan.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 专门处理Activity生命周期（前后台监控）
 */
class BaseActivityLifeCycleObserver(private val cycle: BaseActivityLifeCycle) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Posting the call defers it, so mCurrActivity is read after the current dispatch has
        // finished.
        cycle.handler.post { cycle.callOnStart() }
    }

    override fun onStop(owner: LifecycleOwner) {
        cycle.mCurrActivity?.let { cycle.onBackground(it) }
    }

    private fun BaseActivityLifeCycle.callOnStart() {
        if (mCurrActivity != null) onForeground(mCurrActivity!!)
    }
}
