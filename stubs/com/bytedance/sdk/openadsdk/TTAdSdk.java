// Stand-in for the CSJ/GroMore ad SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk); makes no network calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static volatile TTAdConfig config;

    /**
     * Only stores the config and always returns true.
     */
    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    public static boolean isSdkReady() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
