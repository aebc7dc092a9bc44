// Stand-in for the QWeather SDK v5 WeatherDailyResponse: answer of v7 weather/3d to 30d.
package com.qweather.sdk.response.weather;

import java.util.List;

public class WeatherDailyResponse {
    private List<WeatherDaily> daily;

    public List<WeatherDaily> getDaily() {
        return daily;
    }
}
