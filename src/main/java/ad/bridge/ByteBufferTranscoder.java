package ad.bridge;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import buffers.ArrayBufferSlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferTranscoder implements ResourceTranscoder {
    /**
     * Mode 0 returns resources unchanged.
     */
    public static final ByteBufferTranscoder IDENTITY = new ByteBufferTranscoder(0);
    public final int mode;

    public ByteBufferTranscoder(int i) {
        this.mode = i;
    }

    @Override
    public final Resource transcode(Resource resource, Options options/* unused */) {
        byte[] bytes;
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // Any mode other than 0 expects a GifDrawable and outputs its raw data bytes.
                ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
                ArrayBufferSlice slice = (!buffer.isReadOnly() && buffer.hasArray()) ? new ArrayBufferSlice(buffer.array(), buffer.arrayOffset(), buffer.limit()) : null;
                // The backing array is shared without copying only when it starts at offset 0 and
                // the limit covers all of it.
                if (slice != null && slice.offset == 0) {
                    int length = ((byte[]) slice.data).length;
                    if (slice.limit == length) {
                        bytes = buffer.array();
                        return new BytesResource(bytes);
                    }
                }
                // Copies from position 0 up to limit, whatever the buffer's current position.
                ByteBuffer copy = buffer.asReadOnlyBuffer();
                bytes = new byte[copy.limit()];
                ((Buffer) copy).position(0);
                copy.get(bytes);
                return new BytesResource(bytes);
        }
    }
}
