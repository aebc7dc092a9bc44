// Stand-in for CameraX's internal SilentAudioStream; a is the shrunk lambda that reports silence.
package androidx.camera.video.internal.audio;

public final class SilentAudioStream implements AudioStream {
    public static void a(AudioStreamCallback callback) {
        callback.onSilenceStateChanged(true);
    }
}
