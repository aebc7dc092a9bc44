// Stand-in for the QWeather SDK v5 WeatherParameter: location is a LocationID or "lon,lat".
package com.qweather.sdk.parameter.weather;

import com.qweather.sdk.parameter.ApiParameter;

public class WeatherParameter extends ApiParameter {
    public WeatherParameter(String location) {
        params.put("location", location);
    }
}
