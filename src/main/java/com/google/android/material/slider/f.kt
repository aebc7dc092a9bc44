package com.google.android.material.slider

import android.os.Parcel
import androidx.customview.view.AbsSavedState

/** The app's R8 copy of the slider's SliderState: from, to, values, step size, focus flag. */
class f(source: Parcel) : AbsSavedState(source, f::class.java.classLoader) {
    var a: Float = 0f
    var b: Float = 0f
    var c: ArrayList<Float> = ArrayList()
    var d: Float = 0f
    var e: Boolean = false
}
