/*
 * One listener for ad events across all formats: each method takes the AdType and ad code id, and
 * empty defaults let implementers override only what they need. onAdShow also passes eCPM info,
 * which may be null.
 */
package com.ixvivan.advertising

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * App-wide ad event sink (set through app.util.AdCallbacks.adCallback).
 */
interface AdGlobalCallBack {
    enum class AdType { REWARD, SPLASH, BANNER, NATIVE, INTERSTITIAL }

    fun onAdShow(type: AdType, codeId: String, ecpm: MediationAdEcpmInfo?) {}

    fun onAdClose(type: AdType, codeId: String) {}

    fun onAdClick(type: AdType, codeId: String) {}

    fun onAdRender(type: AdType, codeId: String) {}

    fun onAdError(type: AdType, codeId: String, msg: String) {}

    fun onVideoFinish(type: AdType, codeId: String) {}

    fun onRewardArrived(type: AdType, codeId: String) {}
}
