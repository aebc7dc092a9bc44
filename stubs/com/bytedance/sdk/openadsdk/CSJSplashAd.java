// Stand-in for the CSJ/GroMore splash ad; its listener keeps the app's shrunk names:
// a = onSplashAdClose(ad, closeType), b = onSplashAdClick(ad), c = onSplashAdShow(ad).
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void a(CSJSplashAd ad, int closeType);

        void b(CSJSplashAd ad);

        void c(CSJSplashAd ad);
    }
}
