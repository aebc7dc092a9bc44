// Stand-in for CameraX's internal AudioStream (androidx.camera.video.internal.audio): only its callback.
package androidx.camera.video.internal.audio;

public interface AudioStream {
    interface AudioStreamCallback {
        void onSilenceStateChanged(boolean silenced);
    }
}
