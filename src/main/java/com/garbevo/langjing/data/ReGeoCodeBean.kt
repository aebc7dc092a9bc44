/*
 * Top-level reverse-geocode response, holding a message, a status string and the result payload.
 */
package com.garbevo.langjing.data

import androidx.annotation.Keep

@Keep
data class ReGeoCodeBean(
    val msg: String, val result: ReGeoCodeResult, val status: String
)
