package util;

public final class Utils {
    // hex digits for byte-to-hex conversion
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
