// Stand-in for XXPermissions (com.hjq.permissions): asks through the Activity's runtime permission API
// (headless fragment q) and reports the granted and denied lists to the callback.
package com.hjq.permissions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return f.b(context, permissions);
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!s_2.e(permission, this.permissions)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (f.b(context, permissions)) {
            callback.b(new ArrayList<>(permissions), true);
            return;
        }
        q.a((FragmentActivity) s_2.g(context), new ArrayList<>(permissions), callback);
    }
}
