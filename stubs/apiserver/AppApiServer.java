// Stands in for the app's own API host (XHApi, https://api.example/): an HTTP server on loopback
// that answers the XHApi paths inside the {code, msg, data} envelope that HttpClientConfig unwraps.
// It keeps its own state: sessions by the App-Authorization token, their users, uploaded images
// (served back under files/), each user's orders, feedback and complaints. The protocol data and
// the VIP goods are given to it (protocol, goods).
package apiserver;

import app.network.RetrofitProvider;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppApiServer {
    private static final int PAGE_SIZE = 20;
    private final HttpServer server;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    // touched by the server's one dispatcher thread only
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<Object, List<Object>> orders = new HashMap<>();
    // uploaded images: {content type, bytes}
    private final List<Object[]> files = new ArrayList<>();
    private int next = 10000;
    private volatile String protocol = "null";
    private volatile String goods = "[]";
    // request bodies of app/feedback and app/complaint, as received
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    public final List<String> complaints = new CopyOnWriteArrayList<>();

    public AppApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // data of app/protocol: the links and version info
    public void protocol(String data) {
        protocol = data;
    }

    // data of vip/goods: a list of {id, name, price}
    public void goods(String data) {
        goods = data;
    }

    // points the app's API client (XHApi) at this server
    public AppApiServer useAsApi() {
        RetrofitProvider.setBaseUrlOverride(getUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            Object[] file = files.get(Integer.parseInt(path.substring(6)));
            send(exchange, 200, (String) file[0], (byte[]) file[1]);
            return;
        }
        String answer = answer(exchange, path, body);
        send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                (answer == null ? error(404, path) : answer).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private String answer(HttpExchange exchange, String path, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        switch (path) {
            case "app/protocol":
                return ok(protocol);
            case "vip/goods":
                return ok(goods);
            case "app/feedback":
                feedback.add(text);
                return ok("null");
            case "app/complaint":
                complaints.add(text);
                return ok("null");
            case "user/upload": {
                // one multipart part: its headers, a blank line, the bytes up to the closing boundary
                String form = new String(body, StandardCharsets.ISO_8859_1);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                int start = form.indexOf("\r\n\r\n") + 4;
                int end = form.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
                String partType = form.substring(0, start).replaceFirst("(?s).*Content-Type: ([^\r]*).*", "$1");
                files.add(new Object[]{partType, Arrays.copyOfRange(body, start, end)});
                return ok(json.toJson(getUrl() + "files/" + (files.size() - 1)));
            }
            case "user/login": {
                Object code = ((Map<String, Object>) json.fromJson(text)).get("code");
                if (code == null || code.toString().isEmpty()) return error(400, "缺少授权码");
                String id = String.valueOf(++next);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", id);
                user.put("nickname", "用户" + id);
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                Map<String, Object> answer = new LinkedHashMap<>(user);
                answer.put("token", token);
                return ok(json.toJson(answer));
            }
        }
        Map<String, Object> user = sessions.get(exchange.getRequestHeaders().getFirst("App-Authorization"));
        if (user == null) return error(401, "请先登录");
        switch (path) {
            case "user/update": {
                Map<String, Object> fields = (Map<String, Object>) json.fromJson(text);
                for (String key : new String[]{"nickname", "avatar", "sex"}) {
                    if (fields.containsKey(key)) user.put(key, fields.get(key));
                }
                return ok(json.toJson(user));
            }
            case "vip/order": {
                Object goodsId = ((Map<String, Object>) json.fromJson(text)).get("goodsId");
                Map<String, Object> item = new HashMap<>();
                for (Object g : (List<Object>) json.fromJson(goods)) {
                    if (goodsId.equals(((Map<String, Object>) g).get("id"))) item = (Map<String, Object>) g;
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderNo", "LJ" + System.currentTimeMillis() + (++next));
                order.put("goodsName", item.get("name"));
                order.put("amount", item.get("price"));
                order.put("status", "未支付");
                order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                orders.computeIfAbsent(user.get("id"), k -> new ArrayList<>()).add(0, order);
                return ok(json.toJson(order));
            }
            case "order/list": {
                List<Object> list = orders.getOrDefault(user.get("id"), new ArrayList<>());
                int page = Integer.parseInt(exchange.getRequestURI().getQuery().replaceFirst(".*\\bpage=(\\d+).*", "$1"));
                int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
                return ok(json.toJson(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
            }
        }
        return null;
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
