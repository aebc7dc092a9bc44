package com.lorradex.yj

/** Shrunk name of the loaded reward video ad. */
typealias a_2 = com.bytedance.sdk.openadsdk.TTRewardVideoAd
