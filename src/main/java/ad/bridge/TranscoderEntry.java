package ad.bridge;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * One conversion: transcoder turns resources of sourceClass into targetClass.
 */
public final class TranscoderEntry {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class sc, Class tc, ResourceTranscoder rt) {
        this.sourceClass = sc;
        this.targetClass = tc;
        this.transcoder = rt;
    }
}
