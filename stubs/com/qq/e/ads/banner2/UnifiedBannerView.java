// Stand-in for the Tencent GDT SDK's banner view: a plain FrameLayout with the price (eCPM, -1 when unknown)
// and price level it loaded with.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private final int ecpm;
    private final String ecpmLevel;

    public UnifiedBannerView(Context context, int ecpm, String ecpmLevel) {
        super(context);
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
