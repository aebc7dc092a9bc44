/*
 * One subtraction: code 3 gives ordinal 2, and code 0 gives -1.
 */
package common;

/**
 * Maps a 1-based path code (1 = first path) to the 0-based ordinal that TypedRequestHolder switches on.
 */
public final class PathCodes {
    public static int ordinalOf(int code) {
        return code - 1;
    }
}
