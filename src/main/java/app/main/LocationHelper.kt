/*
 * Starts location updates for a caller, preferring the network provider over GPS and reporting a
 * readable failure through the callback when neither provider is on or permission is missing.
 * Fixes go to the single shared CityLocationListener. The latest callback and LocationManager are
 * kept in this singleton's fields, so each new request replaces the previous callback.
 */
package app.main

import android.content.Context
import android.location.LocationManager
import com.garbevo.langjing.utils.CityLocationListener
import com.garbevo.langjing.utils.LocationCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 位置请求工具单例
 */
object LocationHelper : KoinComponent {

    var locationManager: LocationManager? = null
    var callback: LocationCallback? = null
    val listener = CityLocationListener()
    val koinLazy: Lazy<Context> = inject()

    fun requestLocation(context: Context, callback: LocationCallback) {
        this.callback = callback
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            when {
                // Network is checked first and GPS is used only when network is off; updates come
                // no sooner than every 30000 ms and after at least 1 metre of movement.
                locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        30000, 1f, listener
                    )
                }

                locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) -> {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        30000, 1f, listener
                    )
                }

                else -> callback.onFail("请开启定位服务")
            }
        } catch (e: SecurityException) {
            // requestLocationUpdates throws SecurityException when location permission has not
            // been granted, which is turned into a failure message here.
            callback.onFail("请授予定位权限")
        }
    }
}
