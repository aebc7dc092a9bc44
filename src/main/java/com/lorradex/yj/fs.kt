package com.lorradex.yj

/** Shrunk name of the loaded full-screen video ad. */
typealias fs = com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
