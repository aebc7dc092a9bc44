// Stand-in for CameraX's UseCase (androidx.camera.core): bound by ProcessCameraProvider, which hands it the
// frames of the stand-in camera.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

public abstract class UseCase {
    private volatile ResolutionInfo resolutionInfo;

    public ResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    /** Stand-in hook: set on bind to the camera's frame size, null on unbind. */
    public void setBoundResolution(Size size) {
        resolutionInfo = size == null ? null : new ResolutionInfo(size);
    }

    /** Stand-in hook: one frame of the bound camera. */
    public abstract void onFrame(Bitmap frame);
}
