// Stand-in for the CSJ/GroMore ad SDK: the common type of the loaded ads.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
