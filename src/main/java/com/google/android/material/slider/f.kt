/*
 * Holds a slider's saved range, values, step size and focus. The parent state is restored from the
 * parcel using this class's class loader.
 */
package com.google.android.material.slider

import android.os.Parcel
import androidx.customview.view.AbsSavedState

/** The app's R8 copy of the slider's SliderState. */
class f(source: Parcel) : AbsSavedState(source, f::class.java.classLoader) {
    var valueFrom: Float = 0f
    var valueTo: Float = 0f
    var values: ArrayList<Float> = ArrayList()
    var stepSize: Float = 0f
    var hasFocus: Boolean = false
}
