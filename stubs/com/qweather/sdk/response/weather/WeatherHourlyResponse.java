// Stand-in for the QWeather SDK v5 WeatherHourlyResponse: answer of v7 weather/24h, 72h, 168h.
package com.qweather.sdk.response.weather;

import java.util.List;

public class WeatherHourlyResponse {
    private List<WeatherHourly> hourly;

    public List<WeatherHourly> getHourly() {
        return hourly;
    }
}
