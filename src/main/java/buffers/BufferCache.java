package buffers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared temporary buffer for stream copies.
 */
public final class BufferCache {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();
}
