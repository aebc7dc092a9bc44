/*
 * Starts an activity from any context and returns true when it started.
 */
package com.lorradex.wn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class g {
    // starts the activity, from a non-activity context in a new task; false when it cannot start
    public static boolean b(Context context, Intent intent, Object listener) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a context that is not an
        // activity, since there is no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Any throwable, such as no matching activity, is logged and turned into false.
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            m_2.g("ActivityStarter", t);
            return false;
        }
    }
}
