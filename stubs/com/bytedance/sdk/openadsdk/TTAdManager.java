// Stand-in for the CSJ/GroMore ad manager: its TTAdNative loads stand-in ads, which arrive on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

import app.util.AdLoadParams;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdLoadParams slot, RewardVideoAdListener listener) {
                main.post(() -> listener.onRewardVideoAdLoad(new StandInAd(app, slot)));
            }

            @Override
            public void loadFullScreenVideoAd(AdLoadParams slot, FullScreenVideoAdListener listener) {
                main.post(() -> listener.onFullScreenVideoAdLoad(new StandInAd(app, slot)));
            }

            @Override
            public void loadBannerExpressAd(AdLoadParams slot, NativeExpressAdListener listener) {
                main.post(() -> listener.onNativeExpressAdLoad(new ArrayList<>(Collections.<TTNativeExpressAd>singletonList(new StandInAd(app, slot)))));
            }

            @Override
            public void loadFeedAd(AdLoadParams slot, FeedAdListener listener) {
                main.post(() -> listener.onFeedAdLoad(new ArrayList<>(Collections.<TTFeedAd>singletonList(new StandInAd(app, slot)))));
            }

            @Override
            public void loadSplashAd(AdLoadParams slot, CSJSplashAdListener listener, int timeout) {
                // The timeout argument is ignored.
                main.post(() -> {
                    StandInAd ad = new StandInAd(app, slot);
                    listener.onSplashLoadSuccess(ad);
                    listener.onSplashRenderSuccess(ad);
                });
            }
        };
    }
}
