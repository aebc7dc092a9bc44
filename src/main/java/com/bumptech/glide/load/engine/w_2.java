package com.bumptech.glide.load.engine;

/**
 * Job of a load, held with its engine by RequestCallback's Glide form.
 */
public final class w_2 {
}
