package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

/**
 * Adapts one of three hosts to StartActivityManager.IStartActivityDelegate; a must match the
 * runtime type of b, or a cast throws ClassCastException.
 */
public final class t_2 implements StartActivityManager.IStartActivityDelegate {

    // The host that starts the activity: an Activity, a Context or a Fragment, depending on the type
    public final Object b;

    // 0: Activity, 1: Context, any other value: Fragment
    public final int a;

    public t_2(Object delegate, int type) {
        this.a = type;
        this.b = delegate;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        switch (a) {
            case 0:
                ((Activity) b).startActivityForResult(intent, requestCode);
                break;
            case 1:
                Activity activity = s_2.g((Context) b);
                // With no Activity to start from, the intent is started without requestCode, so no
                // result comes back.
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    a(intent);
                }
                break;
            default:
                ((Fragment)b).startActivityForResult(intent, requestCode);
                break;
        }
    }

    /**
     * Casts b to Context, so this works when b is a Context or an Activity, not a Fragment.
     */
    public void a(Intent intent) {
        ((Context) b).startActivity(intent);
    }
}
