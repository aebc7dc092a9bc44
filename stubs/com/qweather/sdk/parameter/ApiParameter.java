// Stand-in for the QWeather SDK v5 base parameter class: the query parameters of one request.
package com.qweather.sdk.parameter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParameter {
    public final Map<String, String> params = new LinkedHashMap<>();
}
