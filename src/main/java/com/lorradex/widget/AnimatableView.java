/*
 * Two calls: register an AnimatorListenerAdapter, and start the animation.
 */
package com.lorradex.widget;

import android.animation.AnimatorListenerAdapter;

/**
 * A view node that can run its animation.
 */
public interface AnimatableView {
    void startAnimation();

    void setAnimationListener(AnimatorListenerAdapter listener);
}
