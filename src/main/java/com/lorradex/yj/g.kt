package com.lorradex.yj

/** Shrunk name of the splash ad. */
typealias g = com.bytedance.sdk.openadsdk.CSJSplashAd
