// Part of the CameraX stand-in: an ImageProxy over a Bitmap frame, its Y plane in BT.601.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

final class FrameImageProxy implements ImageProxy {
    private final Bitmap bitmap;
    private Runnable onClose;
    private PlaneProxy[] planes;

    FrameImageProxy(Bitmap bitmap, Runnable onClose) {
        this.bitmap = bitmap;
        this.onClose = onClose;
    }

    @Override
    public synchronized void close() {
        if (onClose != null) {
            onClose.run();
            onClose = null;
        }
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Only the luminance (Y) plane, the one the analyzers read. */
    @Override
    public synchronized PlaneProxy[] getPlanes() {
        if (planes == null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            byte[] y = new byte[w * h];
            for (int k = 0; k < y.length; k++) {
                int c = argb[k], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                y[k] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            }
            // Gives one plane only; a real CameraX YUV_420_888 ImageProxy has three (Y, U, V).
            planes = new PlaneProxy[]{plane(y, w)};
        }
        return planes;
    }

    private static PlaneProxy plane(byte[] data, int rowStride) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    @Override
    public Bitmap toBitmap() {
        return bitmap;
    }
}
