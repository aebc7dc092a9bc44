// Part of the CameraX stand-in: an ImageProxy over a Bitmap frame, its planes in I420 (BT.601) layout.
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

    @Override
    public synchronized PlaneProxy[] getPlanes() {
        if (planes == null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = (w + 1) / 2, ch = (h + 1) / 2;
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            byte[] y = new byte[w * h], u = new byte[cw * ch], v = new byte[cw * ch];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int c = argb[j * w + i], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[j * w + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    if ((j & 1) == 0 && (i & 1) == 0) {
                        int k = (j / 2) * cw + i / 2;
                        u[k] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                        v[k] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    }
                }
            }
            planes = new PlaneProxy[]{plane(y, w), plane(u, cw), plane(v, cw)};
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
