// Stand-in for CameraX's CameraStateRegistry (androidx.camera.core.impl): only its listener interfaces.
package androidx.camera.core.impl;

public final class CameraStateRegistry {
    public interface OnOpenAvailableListener {
        void onOpenAvailable();
    }

    public interface OnConfigureAvailableListener {
        void onConfigureAvailable();
    }
}
