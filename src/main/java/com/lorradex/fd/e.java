/*
 * Reads one flag from a material map; a non-Map, a missing key or anything but Boolean.TRUE gives
 * false.
 */
package com.lorradex.fd;

import java.util.Map;

/**
 * Checks on an ad's material.
 */
public final class e {
    // whether the material asks for the video landing page
    public static boolean u(Object material) {
        return material instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) material).get("video_landing_page"));
    }
}
