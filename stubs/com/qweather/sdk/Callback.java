// Stand-in for the QWeather SDK v5 result callback (com.qweather.sdk.Callback).
package com.qweather.sdk;

import com.qweather.sdk.response.error.ErrorResponse;

public interface Callback<T> {
    void onSuccess(T response);

    void onFailure(ErrorResponse errorResponse);

    void onException(Throwable e);
}
