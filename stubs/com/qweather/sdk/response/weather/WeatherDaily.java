// Stand-in for the QWeather SDK v5 WeatherDaily: one day of the daily forecast.
package com.qweather.sdk.response.weather;

public class WeatherDaily {
    private String fxDate;
    private String tempMax;
    private String tempMin;
    private String iconDay;

    public String getFxDate() {
        return fxDate;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getIconDay() {
        return iconDay;
    }
}
