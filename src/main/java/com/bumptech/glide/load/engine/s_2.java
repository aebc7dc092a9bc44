package com.bumptech.glide.load.engine;

/**
 * Engine of a load, held with its job by RequestCallback's Glide form.
 */
public final class s_2 {
}
