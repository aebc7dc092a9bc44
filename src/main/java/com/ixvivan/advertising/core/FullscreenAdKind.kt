/*
 * Lists what FullscreenAdScheduler needs from one full-screen ad type, with TAd as that type's ad
 * object.
 */
package com.ixvivan.advertising.core

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.AdGlobalCallBack
import embedded.AdConfig
import embedded.FullscreenLoadListener
import embedded.FullscreenShowListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * 全屏广告的「种类」抽象，由 [FullscreenAdScheduler] 使用。
 *
 * @param TAd 具体广告类型
 */
interface FullscreenAdKind<TAd> {
    val adType: AdGlobalCallBack.AdType
    fun toAdInfo(ad: TAd): MediationAdEcpmInfo?
    fun isReady(ad: TAd): Boolean
    fun load(application: Application, config: AdConfig, listener: FullscreenLoadListener)
    fun show(ad: TAd, activity: FragmentActivity, listener: FullscreenShowListener)
    fun destroy(ad: TAd)
    /**
     * Delay after which preload runs the scheduler's timeout task for a load it has just started.
     */
    val timeoutMs: Long
}
