/*
 * One shared Object instance, compared by identity since Object has no value equality.
 */
package common;

public final class Singletons {
    // shared placeholder instance
    public static final Object DEFAULT = new Object();
}
