// Stand-in for the QWeather Android SDK v5 client (com.qweather.sdk.QWeather, not on Maven).
// Sends real HTTP requests with OkHttp; the system property "qweather.host" overrides the API host.
package com.qweather.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.qweather.sdk.b.qwSDK15;
import com.qweather.sdk.parameter.weather.WeatherParameter;
import com.qweather.sdk.response.weather.WeatherDailyResponse;
import com.qweather.sdk.response.weather.WeatherHourlyResponse;
import com.qweather.sdk.response.weather.WeatherNowResponse;

import java.util.Map;

import ad.bridge.RequestCallback;
import ad.bridge.TypedRequestHolder;
import limiter.CacheState;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class QWeather {
    public static QWeather instance;
    // log enabled
    public boolean qwSDK9;
    // error tracking
    public final CacheState qwSDK5 = new CacheState();
    // JSON parser
    public final Gson qwSDK4 = new Gson();
    private final String host;
    private final OkHttpClient client = new OkHttpClient();

    private QWeather(String host) {
        this.host = host;
    }

    public static synchronized QWeather getInstance(Context context, String host) {
        if (instance == null || !instance.host.equals(host)) {
            instance = new QWeather(host);
        }
        return instance;
    }

    public void weatherNow(WeatherParameter parameter, Callback<WeatherNowResponse> callback) {
        request(new TypedRequestHolder(1, 4, parameter), WeatherNowResponse.class, callback);
    }

    public void weather7d(WeatherParameter parameter, Callback<WeatherDailyResponse> callback) {
        request(new TypedRequestHolder(3, 4, parameter), WeatherDailyResponse.class, callback);
    }

    public void weather24h(WeatherParameter parameter, Callback<WeatherHourlyResponse> callback) {
        request(new TypedRequestHolder(7, 4, parameter), WeatherHourlyResponse.class, callback);
    }

    // host + path of the request, its parameters as the query; the answer goes to RequestCallback
    private void request(qwSDK15 api, Class<?> responseType, Callback<?> callback) {
        String base = System.getProperty("qweather.host", host);
        if (!base.startsWith("http")) {
            base = "https://" + base;
        }
        String path = api.b();
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder()
                .addEncodedPathSegments(path.startsWith("/") ? path.substring(1) : path);
        for (Map.Entry<String, String> entry : api.a().params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // The request carries no key or token, while QWeather's own SDK authenticates every
        // request it sends.
        Request request = new Request.Builder().url(url.build()).build();
        client.newCall(request).enqueue(new RequestCallback(callback, responseType, this));
    }
}
