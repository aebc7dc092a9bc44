/*
 * Lets permission code start an activity for a result from whatever host it has. type picks the
 * cast, and a bare Context is resolved to its Activity through PermissionUtils.findActivity when
 * one exists.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

/**
 * Adapts one of three hosts to StartActivityManager.IStartActivityDelegate; type must match the
 * runtime type of host, or a cast throws ClassCastException.
 */
public final class StartActivityDelegate implements StartActivityManager.IStartActivityDelegate {

    // The host that starts the activity: an Activity, a Context or a Fragment, depending on the type
    public final Object host;

    // 0: Activity, 1: Context, any other value: Fragment
    public final int type;

    /**
     * Nothing is checked here, so a wrong host and type pairing shows up only when an activity is
     * started.
     */
    public StartActivityDelegate(Object delegate, int type) {
        this.type = type;
        this.host = delegate;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        switch (type) {
            case 0:
                ((Activity) host).startActivityForResult(intent, requestCode);
                break;
            case 1:
                Activity activity = PermissionUtils.findActivity((Context) host);
                // With no Activity to start from, the intent is started without requestCode, so no
                // result comes back.
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    startActivity(intent);
                }
                break;
            default:
                ((Fragment)host).startActivityForResult(intent, requestCode);
                break;
        }
    }

    /**
     * Casts host to Context, so this works when host is a Context or an Activity, not a Fragment.
     */
    public void startActivity(Intent intent) {
        ((Context) host).startActivity(intent);
    }
}
