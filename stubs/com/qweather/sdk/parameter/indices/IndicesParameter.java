// Stand-in for the QWeather SDK v5 IndicesParameter (only used as a type by the project).
package com.qweather.sdk.parameter.indices;

import com.qweather.sdk.parameter.ApiParameter;

public class IndicesParameter extends ApiParameter {
}
