// Stand-in for the QWeather SDK v5 HistoricalAirParameter (only used as a type by the project).
package com.qweather.sdk.parameter.historical;

import com.qweather.sdk.parameter.ApiParameter;

public class HistoricalAirParameter extends ApiParameter {
}
