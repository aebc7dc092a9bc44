// Stand-in for CameraX's internal BufferedAudioStream; d is the shrunk lambda that updates the collection
// buffer size.
package androidx.camera.video.internal.audio;

public final class BufferedAudioStream implements AudioStream {
    public int collectionBufferSize;

    public static void d(BufferedAudioStream stream, int bufferSize) {
        stream.collectionBufferSize = bufferSize;
    }
}
