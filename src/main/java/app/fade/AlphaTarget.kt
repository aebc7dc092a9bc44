/*
 * Starts fully opaque: alphaFraction is 1, which corresponds to alpha 255.
 */
package app.fade

import android.graphics.drawable.Drawable

/** A drawable faded by an animator; alphaFraction keeps the 0..1 value behind its 0..255 alpha. */
class AlphaTarget(val fadeLayer: Drawable) {
    var alphaFraction = 1f
}
