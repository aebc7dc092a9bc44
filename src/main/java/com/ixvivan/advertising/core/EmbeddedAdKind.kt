/*
 * Declares what an embedded ad scheduler needs from one ad type: loading through an
 * EmbeddedAdLoadCallback, a readiness check, rendering into a container, ecpm info for logging,
 * and destroy.
 */
package com.ixvivan.advertising.core

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.AdGlobalCallBack
import embedded.AdConfig
import nativecallback.EmbeddedAdCallback
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

interface EmbeddedAdKind<TAd> {
    val adType: AdGlobalCallBack.AdType

    fun toAdInfo(ad: TAd): MediationAdEcpmInfo?

    fun isReady(ad: TAd): Boolean

    /**
     * Results arrive through the listener, not as a return value.
     */
    fun load(application: Application, config: AdConfig, listener: EmbeddedAdLoadCallback)

    fun render(
        ad: TAd,
        activity: FragmentActivity,
        container: FrameLayout,
        callback: EmbeddedAdCallback
    )

    fun destroy(ad: TAd)
}
