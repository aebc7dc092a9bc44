// Stand-in for the QWeather SDK's (shrunk) request description: a() the parameters, b() the API path.
package com.qweather.sdk.b;

import com.qweather.sdk.parameter.ApiParameter;

public interface qwSDK15 {
    ApiParameter a();

    String b();
}
