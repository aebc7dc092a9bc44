// Stand-in for the CSJ/GroMore ad SDK: the SDK start configuration (the stand-in needs none of its values).
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private TTAdConfig() {
    }

    /**
     * Takes no settings, unlike CSJ's Builder.
     */
    public static final class Builder {
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
