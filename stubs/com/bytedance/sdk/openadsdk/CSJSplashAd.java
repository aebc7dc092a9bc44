// Stand-in for the CSJ/GroMore splash ad and its listener.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdShow(CSJSplashAd ad);
    }
}
