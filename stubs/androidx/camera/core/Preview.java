// Stand-in for CameraX's Preview (androidx.camera.core): passes each camera frame to its surface provider.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    private volatile SurfaceProvider surfaceProvider;

    /** Stand-in of the real surface request: the provider is handed each frame to show. */
    public interface SurfaceProvider {
        void showFrame(Bitmap frame);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void onFrame(Bitmap frame) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            provider.showFrame(frame);
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
