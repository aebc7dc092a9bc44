/*
 * Runtime-retained annotation with an int array, readable by reflection on the annotated class.
 */
package com.lorradex.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Version data of an action class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Metadata {
    int[] value();
}
