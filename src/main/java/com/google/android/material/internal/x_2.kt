package com.google.android.material.internal

/** R8 name of Material's ParcelableSparseArray. */
typealias x_2 = ParcelableSparseArray
