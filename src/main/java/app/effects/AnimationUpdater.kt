/*
 * Drives one of several views or drawables from a ValueAnimator's frames. The constructor fixes a
 * target and a kind, and each frame casts the target to the type that kind expects and pushes the
 * current value into it. Every branch except kind 6 reads animatedValue as a Float, so it needs a
 * float animator. Pairing a kind with the wrong target type throws a ClassCastException on the
 * first frame.
 */
package app.effects

import android.animation.ValueAnimator
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.animation.ColorEvaluator
import app.fade.AlphaTarget
import app.scrim.ScrimColors
import app.dropdown.DropdownMenu
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable
import com.ixvivan.biz.widget.WebProgressView

// Shared update listener; kind selects how target follows the animator.
class AnimationUpdater(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Runs on every frame and keeps nothing between frames, so each frame's effect depends only on
     * the animator's current state.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val t = target as WebProgressView
                t.progress = animation.animatedValue as Float
                // The view is invalidated after progress changes so the new value is drawn on the
                // next frame.
                t.invalidate()
            }
            1 -> {
                val t = animation.animatedValue as Float
                val t1 = target as ClippableRoundedCornerLayout
                // The layout's own current bounds are passed back unchanged, so only the corner
                // radius follows the animation.
                t1.updateClipBoundsAndCornerRadius(t1.left.toFloat(), t1.top.toFloat(), t1.right.toFloat(), t1.bottom.toFloat(), t)
            }
            2 -> {
                val t = animation.animatedValue as Float
                val t1 = target as DrawerArrowDrawable
                t1.setProgress(t)
            }
            3 -> {
                val t = animation.animatedValue as Float
                val t1 = target as FadeThroughDrawable
                t1.setProgress(t)
            }
            4 -> {
                val t = target as WebProgressView
                t.progress = animation.animatedValue as Float; t.invalidate()
            }
            5 -> {
                val t = target as AlphaTarget
                val x = animation.animatedValue as Float
                // Maps the 0..1 value to a 0..255 alpha by truncation: 0.5 gives (127.5).toInt() =
                // 127.
                t.fadeLayer.setAlpha((255f * x).toInt())
                // The raw fraction is kept alongside the alpha, so both describe the same frame.
                t.alphaFraction = x
            }
            6 -> {
                val t = target as DrawerLayout
                // Uses the interpolated fraction rather than animatedValue, so this branch works
                // whatever values the animator carries.
                val fraction = animation.animatedFraction
                val interpolatedAlpha = ColorEvaluator.lerp(ScrimColors.SCRIM_ALPHA, 0, fraction)
                // -1728053248 is the scrim color 0x99000000
                t.setScrimColor(ColorUtils.setAlphaComponent(-1728053248, interpolatedAlpha))
            }
            else -> {
                // Any kind not matched above, including negatives, lands here and must have a
                // DropdownMenu target.
                val t = target as DropdownMenu
                // The value is passed through unscaled, unlike kind 5's conversion to 0..255.
                t.fadeView.setAlpha(animation.animatedValue as Float)
            }
        }
    }
}
