/*
 * Resolves a device location to a city name and reports it once through the shared LocationHelper
 * state. onLocationChanged reverse-geocodes the coordinates, picks a name or a fixed fallback
 * string, and passes it to finish. finish calls the callback, then stops updates and clears the
 * manager and callback, so each pending request gets a single report.
 */
package com.garbevo.langjing.utils

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import app.main.LocationHelper
import java.io.IOException
import java.util.Locale

class CityLocationListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            val latitude = location.latitude
            val longitude = location.longitude
            // The Context is resolved lazily through LocationHelper.koinLazy when the geocoder is
            // first built.
            val context: Context by LocationHelper.koinLazy
            // Reports the city once, then stops listening and clears the pending request
            fun finish(city: String) {
                LocationHelper.callback?.onLocated(longitude, latitude, city)
                // This removes LocationHelper.listener, not necessarily this instance. If the
                // callback is already null, nothing is reported but the cleanup still runs.
                LocationHelper.locationManager?.removeUpdates(LocationHelper.listener)
                LocationHelper.locationManager = null
                LocationHelper.callback = null
            }

            try {
                val geocoder = Geocoder(context, Locale.CHINA)
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    // The name falls back from locality to adminArea to a fixed string, so a city
                    // is always passed on.
                    val city = addresses[0].locality ?: addresses[0].adminArea ?: "未知城市"
                    finish(city)
                } else {
                    finish("未知城市")
                }
            } catch (e: IOException) {
                // Only IOException is caught here, and it still ends the request through finish,
                // with a different fixed string.
                finish("获取城市失败")
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }
