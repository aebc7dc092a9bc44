/*
 * Bridges a nullable SDK result to two callbacks: onLoaded reports null as onError(-1, "ad is
 * null") and passes anything else to onAdLoaded.
 */
package com.ixvivan.advertising.core

import com.bytedance.sdk.openadsdk.TTClientBidding

/**
 * Load result of one ad request. The SDK bridges call [onLoaded]; a missing ad is reported as an error.
 */
interface LoadCallback {
    fun onAdLoaded(ad: TTClientBidding)

    fun onError(code: Int, errMsg: String)

    fun onLoaded(ad: TTClientBidding?) {
        if (ad == null) onError(-1, "ad is null") else onAdLoaded(ad)
    }
}
