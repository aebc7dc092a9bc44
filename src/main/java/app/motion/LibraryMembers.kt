/*
 * Reflection accessors that let app code read and write private fields and call private methods of
 * Material Components classes as if they were extension members. field and method find the member
 * with getDeclaredField or getDeclaredMethod on the exact class given and make it accessible.
 * Every get, set or call repeats that lookup, so nothing is cached. Those lookups see only members
 * declared on that class, not inherited ones, so the class literal must be the class that declares
 * the member.
 */
package app.motion

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.StateListAnimator
import com.google.android.material.motion.MaterialBackAnimationHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import java.lang.ref.WeakReference

// Non-public members of library classes that MotionListener uses, reached by reflection.

/** A non-public field or method of a library class, made accessible. */
internal fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }

/**
 * Parameter types must match the declaration exactly, with primitives given as their
 * javaPrimitiveType, or NoSuchMethodException is thrown.
 */
internal fun method(cls: Class<*>, name: String, vararg types: Class<*>) =
    cls.getDeclaredMethod(name, *types).apply { isAccessible = true }

/**
 * The cast accepts null, so a behaviour with no animation running reads as null, and assigning
 * null clears the field.
 */
@Suppress("DEPRECATION")
internal var ExpandableTransformationBehavior.currentAnimation: AnimatorSet?
    get() = field(ExpandableTransformationBehavior::class.java, "currentAnimation").get(this) as AnimatorSet?
    set(value) = field(ExpandableTransformationBehavior::class.java, "currentAnimation").set(this, value)

internal var HideBottomViewOnScrollBehavior<*>.currentAnimator: ViewPropertyAnimator?
    get() = field(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").get(this) as ViewPropertyAnimator?
    set(value) = field(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").set(this, value)

internal var StateListAnimator.runningAnimator: ValueAnimator?
    get() = field(StateListAnimator::class.java, "runningAnimator").get(this) as ValueAnimator?
    set(value) = field(StateListAnimator::class.java, "runningAnimator").set(this, value)

internal val MaterialBackAnimationHelper<*>.view: View
    get() = field(MaterialBackAnimationHelper::class.java, "view").get(this) as View

internal fun SideSheetBehavior<*>.setStateInternal(state: Int) {
    method(SideSheetBehavior::class.java, "setStateInternal", Int::class.javaPrimitiveType!!).invoke(this, state)
}

/**
 * The cast is unchecked: the field's generic type is erased, so only WeakReference itself is
 * checked at run time.
 */
@Suppress("UNCHECKED_CAST")
internal val SideSheetBehavior<*>.viewRef: WeakReference<View>
    get() = field(SideSheetBehavior::class.java, "viewRef").get(this) as WeakReference<View>

internal fun BottomSheetBehavior<*>.setStateInternal(state: Int) {
    method(BottomSheetBehavior::class.java, "setStateInternal", Int::class.javaPrimitiveType!!).invoke(this, state)
}

@Suppress("UNCHECKED_CAST")
internal val BottomSheetBehavior<*>.viewRef: WeakReference<View>
    get() = field(BottomSheetBehavior::class.java, "viewRef").get(this) as WeakReference<View>
