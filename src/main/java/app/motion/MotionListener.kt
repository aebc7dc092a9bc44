/*
 * Reacts to the end or repeat of animations for several Material behaviors and custom widgets,
 * with kind choosing the branch and the target cast to match. End kinds 0 to 7 and 11 mostly clear
 * a stored animator reference or reset state once a run finishes. Repeat kinds 8 to 10 advance an
 * indicator's color index. A kind with no branch in a callback falls through to the adapter's
 * default. The target is nullable, but only kind 5 accepts null; every other kind throws on the
 * cast.
 */
package app.motion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.indicator.IndicatorState
import app.indicator.LinearIndicatorState
import app.indicator.WaveIndicatorState
import app.dropdown.DropdownMenu
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.StateListAnimator
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.ixvivan.biz.widget.WebProgressView

// Shared animator listener; kind selects how target is handled.
class MotionListener(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so these resets run whether the animation finished
     * or was cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val t = target as ExpandableTransformationBehavior
                // Drops the finished animator so the behavior no longer holds a reference to it.
                t.currentAnimation = null
            }
            1 -> {
                val t = target as WebProgressView
                // Only when animState is 2 and progress is exactly 100.0f is the bar hidden,
                // zeroed and given full alpha again, so the next run starts from an empty, opaque
                // bar.
                if (t.animState == 2 && t.progress == 100.0f) {
                    t.visibility = View.GONE
                    t.progress = 0.0f
                    t.alpha = 1.0f
                }
                // animState returns to 0 on every end, whichever branch ran above.
                t.animState = 0
            }
            2 -> {
                val t = target as HideBottomViewOnScrollBehavior<*>
                t.currentAnimator = null
            }
            3 -> {
                val t = target as StateListAnimator
                // Identity check: a newer animator may already have replaced this one, and the old
                // animator's end must not clear it.
                if (t.runningAnimator === animation) {
                    t.runningAnimator = null
                }
            }
            4 -> {
                val t = target as com.google.android.material.motion.MaterialBottomContainerBackHelper
                // Snaps translation back and reports zero back progress, so the view rests at its
                // original position.
                t.view.translationY = 0.0f
                t.updateBackProgress(0.0f)
            }
            5 -> {
                // A null target is allowed; the safe call then does nothing.
                val t = target as View?
                t?.visibility = View.VISIBLE
            }
            6 -> {
                val t = target as SideSheetBehavior<*>
                // The hidden state is set before layout is requested, so the layout pass sees it.
                t.setStateInternal(SideSheetBehavior.STATE_HIDDEN)
                // The view may be gone when the animation ends, so layout is requested only while
                // the reference still resolves.
                if (t.viewRef != null && t.viewRef.get() != null) {
                    t.viewRef.get()!!.requestLayout()
                }
            }
            7 -> {
                val t = target as BottomSheetBehavior<*>
                // Same steps as kind 6, for a bottom sheet.
                t.setStateInternal(BottomSheetBehavior.STATE_HIDDEN)
                if (t.viewRef != null && t.viewRef.get() != null) {
                    t.viewRef.get()!!.requestLayout()
                }
            }
            11 -> {
                val t = target as DropdownMenu
                t.onAnimationFinished()
                // The next animator starts only after the finish hook, chaining the animations end
                // to end.
                t.nextAnimator.start()
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            8 -> {
                super.onAnimationRepeat(animation)
                val t = target as IndicatorState
                // Steps four colors and wraps: with 6 colors, index 3 becomes 7 % 6 = 1. An empty
                // colors list makes % throw ArithmeticException.
                t.colorIndex = (t.colorIndex + 4) % t.spec.colors.size
            }
            9 -> {
                super.onAnimationRepeat(animation)
                val t = target as LinearIndicatorState
                // Advances one color per repeat, wrapping at the end, and flags the change.
                t.colorIndex = (t.colorIndex + 1) % t.spec.colors.size
                t.colorChanged = true
            }
            10 -> {
                super.onAnimationRepeat(animation)
                val t = target as WaveIndicatorState
                t.colorIndex = (t.colorIndex + 1) % t.spec.colors.size
                // Same step as kind 9, for the wave indicator.
                t.colorChanged = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

}
