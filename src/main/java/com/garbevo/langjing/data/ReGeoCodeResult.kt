/*
 * Reverse-geocode payload holding the address components, the formatted address and a Location.
 */
package com.garbevo.langjing.data

import androidx.annotation.Keep

@Keep
data class ReGeoCodeResult(
    val addressComponent: AddressComponent,
    val formatted_address: String,
    val location: Location
)
