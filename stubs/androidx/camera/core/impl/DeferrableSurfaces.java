// Stand-in for CameraX's DeferrableSurfaces (androidx.camera.core.impl); d is the shrunk timeout lambda
// that cancels the pending surface future.
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;

public final class DeferrableSurfaces {
    public static void d(ListenableFuture<?> future) {
        future.cancel(true);
    }
}
