// Stand-in for the QWeather SDK v5 AirParameter (only used as a type by the project).
package com.qweather.sdk.parameter.air;

import com.qweather.sdk.parameter.ApiParameter;

public class AirParameter extends ApiParameter {
}
