package com.google.android.material.slider

import android.os.Parcel
import androidx.customview.view.AbsSavedState

/** The app's R8 copy of a slider's saved state that adds nothing to its parent's. */
class g(source: Parcel) : AbsSavedState(source, g::class.java.classLoader)
