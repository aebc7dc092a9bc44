// Stand-in for the QWeather SDK v5 WeatherNowResponse: answer of v7 weather/now.
package com.qweather.sdk.response.weather;

public class WeatherNowResponse {
    private WeatherNow now;

    public WeatherNow getNow() {
        return now;
    }
}
