// Stand-in for the GroMore mediation manager of a loaded ad: readiness, express flag, the ecpm once shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private final String slotId;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(String slotId) {
        this.slotId = slotId;
    }

    public synchronized boolean isReady() {
        return !shown && !destroyed;
    }

    public boolean isExpress() {
        // Fixed at true in this stub; GroMore reports whether the loaded ad is an express
        // (template) ad.
        return true;
    }

    /** Null until the ad is shown; the stand-in has no bidding, so the price is 0. */
    public synchronized MediationAdEcpmInfo getShowEcpm() {
        return shown ? new MediationAdEcpmInfo("0", "pangle", slotId) : null;
    }

    public synchronized void destroy() {
        destroyed = true;
    }

    /** Stand-in hook: the ad was shown. */
    public synchronized void onShown() {
        shown = true;
    }
}
