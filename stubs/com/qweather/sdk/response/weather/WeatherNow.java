// Stand-in for the QWeather SDK v5 WeatherNow: current conditions (JSON object "now").
package com.qweather.sdk.response.weather;

public class WeatherNow {
    private String obsTime;
    private String temp;
    private String icon;
    private String text;

    public String getObsTime() {
        return obsTime;
    }

    public String getTemp() {
        return temp;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
