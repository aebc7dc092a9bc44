package app.effects

import android.view.View
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference

// R8 names used in this package for members of library classes, mapped to the real members.

internal fun ClippableRoundedCornerLayout.a(left: Int, top: Int, right: Int, bottom: Int, radius: Float) =
    updateClipBoundsAndCornerRadius(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), radius)

internal fun FadeThroughDrawable.a(progress: Float) = setProgress(progress)

/** SideSheetBehavior.viewRef. */
@Suppress("UNCHECKED_CAST")
internal val SideSheetBehavior<*>.p: WeakReference<View>
    get() = SideSheetBehavior::class.java.getDeclaredField("viewRef").apply { isAccessible = true }.get(this) as WeakReference<View>

/** SideSheetBehavior.startSettling(child, state, isReleasingView). */
internal fun SideSheetBehavior<*>.h(child: View, state: Int, isReleasingView: Boolean) {
    SideSheetBehavior::class.java
        .getDeclaredMethod("startSettling", View::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, child, state, isReleasingView)
}
