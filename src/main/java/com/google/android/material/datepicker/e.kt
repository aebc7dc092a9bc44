package com.google.android.material.datepicker

import android.os.Parcel
import app.parcel.ParcelCreators

/** The app's R8 copy of DateValidatorPointForward: dates from [point] on are valid. */
class e(val point: Long) : CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean = date >= point

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(point)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreators(3)
    }
}
