/*
 * Receives either a located city with its coordinates or a failure message.
 */
package com.garbevo.langjing.utils

interface LocationCallback {
    fun onLocated(longitude: Double, latitude: Double, city: String)
    fun onFail(message: String)
}
