/*
 * Pairs a loaded CSJSplashAd with two Long values, loadedAt and expireMs.
 */
package app.ad.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

internal data class CachedSplash(
    val ad: CSJSplashAd,
    val loadedAt: Long,
    val expireMs: Long
)
