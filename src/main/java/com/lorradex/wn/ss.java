/*
 * Loads a drawable by resource name at a chosen density into an ImageView.
 */
package com.lorradex.wn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

public final class ss {
    // shows the drawable named resName in view, loaded for the given screen density (e.g. 320)
    public static void b(Context context, String resName, ImageView view, int density) {
        // getIdentifier returns 0 for an unknown name, and the view is then left unchanged.
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (id == 0) {
            return;
        }
        // The drawable variant is chosen for the given density instead of the screen's own.
        Drawable drawable = ResourcesCompat.getDrawableForDensity(context.getResources(), id, density, context.getTheme());
        view.setImageDrawable(drawable);
    }
}
