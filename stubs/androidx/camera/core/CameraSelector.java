// Stand-in for CameraX's CameraSelector (androidx.camera.core): which lens to bind; the stand-in camera has one.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    public static final class Builder {
        /**
         * Ignores lensFacing, which real CameraX uses to filter the available cameras.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
