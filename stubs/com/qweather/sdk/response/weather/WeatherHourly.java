// Stand-in for the QWeather SDK v5 WeatherHourly: one hour of the hourly forecast.
package com.qweather.sdk.response.weather;

public class WeatherHourly {
    private String fxTime;
    private String temp;
    private String icon;

    public String getFxTime() {
        return fxTime;
    }

    public String getTemp() {
        return temp;
    }

    public String getIcon() {
        return icon;
    }
}
