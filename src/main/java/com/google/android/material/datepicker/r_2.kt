/*
 * Parcelable year-and-month pair. writeToParcel writes year then month, and describeContents
 * reports no file descriptors. create is a static factory reachable from Java.
 */
package com.google.android.material.datepicker

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreators

/** The app's R8 copy of Month: a year and a zero-based month. */
class r_2(val year: Int, val month: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreators(4)

        @JvmStatic
        fun create(year: Int, month: Int): r_2 = r_2(year, month)
    }
}
