/*
 * Parcelable holder for a camera's name, type and scene, all optional and defaulting to null.
 */
package com.garbevo.langjing.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraBean(
    val name: String? = null,
    val type: String? = null,
    val scene: String? = null
) : Parcelable
