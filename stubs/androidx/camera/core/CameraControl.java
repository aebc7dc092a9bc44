// Stand-in for CameraX's CameraControl (androidx.camera.core): the stand-in camera's torch switch.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
