// Stand-in for CameraX's ImageProxy (androidx.camera.core): one YUV_420_888 camera frame (Y plane first,
// pixel stride 1).
package androidx.camera.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    Bitmap toBitmap();

    interface PlaneProxy {
        int getRowStride();

        ByteBuffer getBuffer();
    }
}
