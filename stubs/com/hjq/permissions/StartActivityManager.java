// Stand-in for XXPermissions' StartActivityManager: only the delegate interface that StartActivityDelegate implements.
package com.hjq.permissions;

import android.content.Intent;

public final class StartActivityManager {
    public interface IStartActivityDelegate {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
