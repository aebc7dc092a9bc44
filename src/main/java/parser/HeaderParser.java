package parser;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

/**
 * GIF header parser state; cleared before it goes back to the pool.
 */
public final class HeaderParser {
    public ByteBuffer data;
    public GifHeader header;
}
