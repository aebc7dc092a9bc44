package app.effects

import android.view.View
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable
import com.google.android.material.sidesheet.SideSheetBehavior
import app.motion.method

// R8 names used in this package for members of library classes, mapped to the real members.

internal fun ClippableRoundedCornerLayout.a(left: Int, top: Int, right: Int, bottom: Int, radius: Float) =
    updateClipBoundsAndCornerRadius(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), radius)

internal fun FadeThroughDrawable.a(progress: Float) = setProgress(progress)

/** SideSheetBehavior.startSettling(child, state, isReleasingView). */
internal fun SideSheetBehavior<*>.h(child: View, state: Int, isReleasingView: Boolean) {
    method(SideSheetBehavior::class.java, "startSettling", View::class.java, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!)
        .invoke(this, child, state, isReleasingView)
}
