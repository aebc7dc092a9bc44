package json;

import com.google.gson.Gson;

/**
 * Holds the Gson that tree adapters serialize and deserialize with.
 */
public final class GsonHolder {
    public final Gson gson;

    public GsonHolder(Gson gson) {
        this.gson = gson;
    }
}
