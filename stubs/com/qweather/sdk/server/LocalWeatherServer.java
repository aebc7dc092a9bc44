// Stands in for the QWeather API host: an HTTP server on loopback that answers each API path with
// the JSON a test or the start gives it (answer), and records the requests it got.
package com.qweather.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalWeatherServer {
    private final HttpServer server;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    // "path?query" of each request, in arrival order
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LocalWeatherServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // path as the SDK names it, e.g. "v7/sdk5/weather/now"
    public void answer(String path, int status, String json) {
        answers.put(path, new Object[]{status, json});
    }

    public void answer(String path, String json) {
        answer(path, 200, json);
    }

    // points the QWeather stand-in at this server
    public void useAsHost() {
        System.setProperty("qweather.host", url());
    }

    public void stop() {
        System.clearProperty("qweather.host");
        server.stop(0);
    }

    /**
     * Each path gets its stored answer whatever the query or headers hold, while the QWeather API
     * also checks the key and the query parameters.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
        Object[] answer = answers.get(path);
        int status = answer == null ? 404 : (Integer) answer[0];
        String body = answer == null
                ? "{\"error\":{\"status\":404,\"title\":\"Not Found\",\"detail\":\"" + path + "\"}}"
                : (String) answer[1];
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
