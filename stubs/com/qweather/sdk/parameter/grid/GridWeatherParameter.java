// Stand-in for the QWeather SDK v5 GridWeatherParameter (only used as a type by the project).
package com.qweather.sdk.parameter.grid;

import com.qweather.sdk.parameter.ApiParameter;

public class GridWeatherParameter extends ApiParameter {
}
