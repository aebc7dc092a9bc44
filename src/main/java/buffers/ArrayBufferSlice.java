/*
 * Pairs a byte array with an offset and limit that mark the part in use. The constructor stores
 * the array itself rather than a copy, so later writes to the array show through.
 */
package buffers;

/**
 * A byte array with the offset and limit of the part in use.
 */
public final class ArrayBufferSlice {
    public final int offset;
    public final int limit;
    /**
     * Typed Object, though the only constructor stores a byte[].
     */
    public final Object data;

    public ArrayBufferSlice(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
