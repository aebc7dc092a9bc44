// Stand-in for the Kuaishou ad SDK's logger under its shrunk name (com.kwad.sdk.core.d.c_2).
package com.kwad.sdk.core.d;

import android.util.Log;

public final class c_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
