// Stand-in for the QWeather SDK v5 ErrorResponse: the body of a failed request, {"error":{...}}.
package com.qweather.sdk.response.error;

public class ErrorResponse {
    private Detail error;

    @Override
    public String toString() {
        return error == null ? "ErrorResponse{}" : "ErrorResponse{" + error.status + " " + error.title + ": " + error.detail + "}";
    }

    public static class Detail {
        private int status;
        private String title;
        private String detail;
    }
}
