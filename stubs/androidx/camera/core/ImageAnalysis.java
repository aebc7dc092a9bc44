// Stand-in for CameraX's ImageAnalysis (androidx.camera.core): runs the analyzer on its executor for each
// camera frame; while a frame is still open, newer frames are dropped (keep only latest, YUV_420_888 only).
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;

    private Executor executor;
    private Analyzer analyzer;
    private boolean busy;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public void onFrame(Bitmap frame) {
        Executor executor;
        Analyzer analyzer;
        synchronized (this) {
            // Frames that arrive while one is still open are dropped outright. CameraX's
            // keep-only-latest instead holds the newest frame and delivers it when the open one
            // closes.
            if (this.analyzer == null || busy) {
                return;
            }
            busy = true;
            executor = this.executor;
            analyzer = this.analyzer;
        }
        ImageProxy image = new FrameImageProxy(frame, this::frameClosed);
        executor.execute(() -> analyzer.analyze(image));
    }

    private synchronized void frameClosed() {
        busy = false;
    }

    public static final class Builder {
        public Builder setOutputImageFormat(int outputImageFormat) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
