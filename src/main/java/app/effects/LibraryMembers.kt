/*
 * Calls the non-public SideSheetBehavior.startSettling by reflection, finding the method on every
 * call by its exact parameter types: View, primitive int and primitive boolean.
 */
package app.effects

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import app.motion.method

// Non-public members of library classes that this package calls, reached by reflection.

/** SideSheetBehavior.startSettling(child, state, isReleasingView). */
internal fun SideSheetBehavior<*>.startSettling(child: View, state: Int, isReleasingView: Boolean) {
    method(SideSheetBehavior::class.java, "startSettling", View::class.java, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!)
        .invoke(this, child, state, isReleasingView)
}
