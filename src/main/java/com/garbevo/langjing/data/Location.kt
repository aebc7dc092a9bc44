/*
 * Holds one latitude and longitude pair; @Keep stops code shrinking from removing or renaming the
 * class and its members.
 */
package com.garbevo.langjing.data

import androidx.annotation.Keep

@Keep
data class Location(
    val lat: Double, val lon: Double
)
