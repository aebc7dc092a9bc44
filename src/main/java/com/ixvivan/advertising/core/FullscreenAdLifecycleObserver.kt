/*
 * Links a FullscreenAdScheduler's queued requests to the lifecycle of the activity that made them;
 * FullscreenAdScheduler.show registers one per activity.
 */
package com.ixvivan.advertising.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import embedded.EmbeddedAdRequest

/**
 * 宿主 activity 的生命周期监听
 *
 * ON_RESUME 时尝试分发；ON_DESTROY 时移除自身并取消该 activity 名下的请求。
 */
internal class FullscreenAdLifecycleObserver(
    private val scheduler: FullscreenAdScheduler,
    private val activity: FragmentActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Another chance to dispatch; dispatchNext itself decides whether an ad can show.
            Lifecycle.Event.ON_RESUME -> scheduler.dispatchNext()
            Lifecycle.Event.ON_DESTROY -> {
                // Unregisters itself, because no events follow destroy.
                source.lifecycle.removeObserver(this)
                scheduler.observers.remove(activity)
                val requests = scheduler.requests
                // Matching requests are collected first and failed with code -1 only after
                // removal, so their callbacks see a queue without them.
                val removed = mutableListOf<EmbeddedAdRequest>()
                for (request in requests) {
                    if (request.activity == activity) {
                        removed.add(request)
                    }
                }
                requests.removeAll { it.activity == activity }
                removed.forEach { it.callback.onError(-1, "activity destroyed") }
            }
            else -> {}
        }
    }
}
