package registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One registration: encoder writes resources of resourceClass.
 */
public final class EncoderEntry {
    public final Class resourceClass;
    public final ResourceEncoder encoder;

    public EncoderEntry(Class resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
