// Stand-in for the CSJ/GroMore ad objects: one loaded ad in the role its load asked for. Full-screen ads report
// show, a completed video (with a valid reward) and close; view ads are a plain view that reports show when
// attached, clicks, and close through its "×"/"跳过" corner; a splash closes itself after a 3 s countdown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.util.AdLoadParams;

final class StandInAd implements TTRewardVideoAd, TTFullScreenVideoAd, TTNativeExpressAd, TTFeedAd, CSJSplashAd {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MediationBaseManager manager;
    private final float width;
    private final float height;
    private RewardAdInteractionListener rewardListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private ExpressAdInteractionListener expressListener;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private SplashAdListener splashListener;
    private View adView;
    private boolean shown;
    private boolean closed;

    StandInAd(Context context, AdLoadParams slot) {
        this.context = context;
        manager = new MediationBaseManager(slot.getCodeId());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = slot.getExpressWidth() > 0 ? slot.getExpressWidth() : metrics.widthPixels / metrics.density;
        height = slot.getExpressHeight() > 0 ? slot.getExpressHeight() : 60f;
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return manager;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        manager.onShown();
        main.post(() -> {
            RewardAdInteractionListener l = rewardListener;
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardArrived(true, 0, new Bundle());
                l.onAdClose();
            }
        });
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        manager.onShown();
        main.post(() -> {
            FullScreenVideoAdInteractionListener l = fullScreenListener;
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        View view = getAdView();
        main.post(() -> {
            if (expressListener != null) {
                expressListener.onRenderSuccess(view, width, height);
            }
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, width, height, true);
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return getAdView();
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        // Adds a grey labelled placeholder where CSJ would render the splash creative.
        container.addView(getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getAdView() {
        if (adView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout view = new FrameLayout(context);
            view.setBackgroundColor(Color.LTGRAY);
            view.setMinimumHeight((int) (height * density));
            TextView label = new TextView(context);
            label.setText(splashListener != null ? "开屏广告" : "广告");
            label.setGravity(Gravity.CENTER);
            view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView close = new TextView(context);
            close.setText(splashListener != null ? "跳过" : "×");
            close.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
            view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> clicked());
            close.setOnClickListener(v -> close(1));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    showed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            adView = view;
        }
        return adView;
    }

    private void showed() {
        if (shown) {
            return;
        }
        shown = true;
        manager.onShown();
        if (expressListener != null) {
            expressListener.onAdShow(adView, 1);
        }
        if (renderListener != null) {
            renderListener.onAdShow();
        }
        if (splashListener != null) {
            splashListener.onSplashAdShow(this);
            main.postDelayed(() -> close(2), 3000);
        }
    }

    private void clicked() {
        if (expressListener != null) {
            expressListener.onAdClicked(adView, 1);
        }
        if (renderListener != null) {
            renderListener.onAdClick();
        }
        if (splashListener != null) {
            splashListener.onSplashAdClick(this);
        }
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (splashListener != null) {
            splashListener.onSplashAdClose(this, closeType);
        } else if (dislikeCallback != null) {
            // Reports the choice at once, without the dislike dialog CSJ shows first, so onShow
            // and onCancel are never called.
            dislikeCallback.onSelected(0, "不感兴趣", false);
        }
    }

    @Override
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        manager.destroy();
    }
}
