// Stand-in for the CSJ SDK's landing-page activity (com.bytedance.sdk.openadsdk.core.activity.base), with the
// shrunk fields the app reads: S = replace-dialog reference, dk_2 = ad material, x = context, H = muted,
// F = video controller (u = set muted).
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class TTNativePageActivity extends Activity {
    public static WeakReference S;
    public Object dk_2;
    public Context x = this;
    public boolean H;
    public final VideoController F = new VideoController();

    public static final class VideoController {
        public boolean muted;

        public void u(boolean muted) {
            this.muted = muted;
        }
    }
}
