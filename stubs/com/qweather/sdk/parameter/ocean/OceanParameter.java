// Stand-in for the QWeather SDK v5 OceanParameter (only used as a type by the project).
package com.qweather.sdk.parameter.ocean;

import com.qweather.sdk.parameter.ApiParameter;

public class OceanParameter extends ApiParameter {
}
