// Stand-in for the QWeather SDK v5 AirV1Parameter (air quality by coordinates, put into the path).
package com.qweather.sdk.parameter.air;

import com.qweather.sdk.parameter.ApiParameter;

public class AirV1Parameter extends ApiParameter {
    private final double latitude;
    private final double longitude;

    public AirV1Parameter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
