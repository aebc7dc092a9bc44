/*
 * Appends value then suffix to the given builder and returns the builder's whole text.
 */
package text;

public final class ErrorMessages {
    public static String concat(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
