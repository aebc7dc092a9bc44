// Stand-in for Umeng's runtime log (com.umeng.commonsdk.debug).
package com.umeng.commonsdk.debug;

import android.util.Log;

public final class UMRTLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
