/*
 * Fetches current, 24-hour and 7-day weather for one coordinate from the QWeather SDK and posts
 * each result to its own LiveData. loadWeather issues three independent requests, each with its
 * own Result callback, so nothing fixes the order in which observers receive them. A failed or
 * throwing request is only logged, which leaves that LiveData at whatever value it held before.
 */
package viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixvivan.common.base.BaseViewModel
import com.qweather.sdk.Callback
import com.qweather.sdk.QWeather
import com.qweather.sdk.parameter.weather.WeatherParameter
import com.qweather.sdk.response.error.ErrorResponse
import com.qweather.sdk.response.weather.WeatherDaily
import com.qweather.sdk.response.weather.WeatherDailyResponse
import com.qweather.sdk.response.weather.WeatherHourly
import com.qweather.sdk.response.weather.WeatherHourlyResponse
import com.qweather.sdk.response.weather.WeatherNow
import com.qweather.sdk.response.weather.WeatherNowResponse
import java.util.Locale

/**
 * 天气：按经纬度请求实况、24小时与7天预报
 */
class WeatherViewModel(app: Application) : BaseViewModel(app) {

    /** 实况天气 */
    val weatherNow = MutableLiveData<WeatherNow>()

    /** 24小时预报 */
    val hourly = MutableLiveData<List<WeatherHourly>>()

    /** 7天预报 */
    val daily = MutableLiveData<List<WeatherDaily>>()

    fun loadWeather(lat: Double, lng: Double) {
        // The SDK instance is looked up on every call from the application context and the fixed
        // HOST.
        val qWeather = QWeather.getInstance(getApplication<Application>(), HOST)
        // 和风天气的坐标写作 "经度,纬度"，保留两位小数
        val parameter = WeatherParameter(String.format(Locale.US, "%.2f,%.2f", lng, lat))
        // postValue lets the SDK's callbacks hand results over from any thread. Unlike the hourly
        // and daily calls below, a response without a now section posts nothing.
        qWeather.weatherNow(parameter, Result { it.now?.let(weatherNow::postValue) })
        qWeather.weather24h(parameter, Result { hourly.postValue(it.hourly) })
        qWeather.weather7d(parameter, Result { daily.postValue(it.daily) })
    }

    /**
     * Adapts a lambda to the SDK's three-way callback: success goes to onResult, while failures
     * and exceptions are logged under TAG and nothing is posted.
     */
    private class Result<T>(private val onResult: (T) -> Unit) : Callback<T> {
        override fun onSuccess(response: T) = onResult(response)

        override fun onFailure(errorResponse: ErrorResponse) {
            Log.w(TAG, "weather request failed: $errorResponse")
        }

        override fun onException(e: Throwable) {
            Log.w(TAG, "weather request error", e)
        }
    }

    companion object {
        private const val TAG = "WeatherViewModel"
        private const val HOST = "devapi.qweather.com"
    }
}
