/*
 * Holds one reverse-geocoded address split by level (nation, province, city, county, town, road),
 * plus the nearest point of interest, with codes, positions and distances.
 */
package com.garbevo.langjing.data

import androidx.annotation.Keep

@Keep
data class AddressComponent(
    val address: String,
    val address_distance: Int,
    val address_position: String,
    val city: String,
    val city_code: String,
    val county: String,
    val county_code: String,
    val nation: String,
    val poi: String,
    val poi_distance: Int,
    val poi_position: String,
    val province: String,
    val province_code: String,
    val road: String,
    val road_distance: Int,
    val town: String,
    val town_code: String
)
