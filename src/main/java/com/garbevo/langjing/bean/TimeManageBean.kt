/*
 * Parcelable pair of a name and an integer time, both defaulting to null.
 */
package com.garbevo.langjing.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeManageBean(
    val name: String? = null,
    val time: Int? = null
) : Parcelable
