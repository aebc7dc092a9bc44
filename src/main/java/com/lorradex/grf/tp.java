/*
 * Static readers over a material map; a non-Map material reads as absent, so any object is
 * accepted.
 */
package com.lorradex.grf;

import java.util.Map;

/**
 * Reads an ad's material, handed over as a map of its fields.
 */
public final class tp {
    // the landing page of the material, or null
    public static Object i(Object material) {
        return material instanceof Map ? ((Map<?, ?>) material).get("landing_page") : null;
    }

    // whether the material carries a video
    public static boolean uc(Object material) {
        // A key whose value is null counts as no video, the same as a missing key.
        return material instanceof Map && ((Map<?, ?>) material).get("video") != null;
    }
}
