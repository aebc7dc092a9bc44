/*
 * Holds a CSJSplashAd with an index and codeId; equality compares all three.
 */
package app.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

data class SplashShowItem(val index: Int, val codeId: String, val ad: CSJSplashAd)
