// Stand-in for the CSJ/GroMore TTAdNative (com.bytedance.sdk.openadsdk): loads take the app's ad slot,
// app.util.AdLoadParams.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;

import app.util.AdLoadParams;

public interface TTAdNative {
    void loadRewardVideoAd(AdLoadParams slot, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdLoadParams slot, FullScreenVideoAdListener listener);

    void loadBannerExpressAd(AdLoadParams slot, NativeExpressAdListener listener);

    void loadFeedAd(AdLoadParams slot, FeedAdListener listener);

    void loadSplashAd(AdLoadParams slot, CSJSplashAdListener listener, int timeout);

    /**
     * This and the full-screen listener lack the onRewardVideoCached and onFullScreenVideoCached
     * callbacks that CSJ's listeners have.
     */
    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(ArrayList<TTNativeExpressAd> ads);
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(ArrayList<TTFeedAd> ads);
    }

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
