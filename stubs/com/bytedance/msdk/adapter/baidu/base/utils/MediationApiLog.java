// Stand-in for the GroMore Baidu adapter's log.
package com.bytedance.msdk.adapter.baidu.base.utils;

import android.util.Log;

public final class MediationApiLog {
    public static void i(String msg) {
        Log.i("TTMediationSDK", msg);
    }
}
