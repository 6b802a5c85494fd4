/*
 * Stand-in for the app's ad server (the host behind belnobex.ApiClient.baseUrl), used by the tests and the start.
 * A small HTTP server on 127.0.0.1 that reads the publisher's apps from stubs/data/ads.json:
 *   POST Application/getAdsSettings {"package","publisher_id"} -> that app's settings with the publisher's other live
 *        apps as custom_ads_app_list (status "1"), or status "0" for a package it does not know;
 *   POST AP/incrementAppClick {"app_id","request_id"} -> counts the click and answers the new count;
 *   GET  the icon and banner files that the apps name (placeholders in stubs/data).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {

    private static final String[] ITEM_FIELDS = {"app_id", "app_name", "app_package", "app_type", "app_description",
            "app_icon", "app_banner", "app_link", "app_is_live", "app_status", "app_is_features", "app_web_view",
            "app_data", "app_fcm", "app_privacy_policy"};

    private final Gson gson = new Gson();
    private final File dataDir;
    private final JsonArray apps;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final HttpServer server;

    public static AdServer start() throws IOException {
        return new AdServer(new File(System.getProperty("stubs.data", "stubs/data")));
    }

    private AdServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "ads.json").toPath(), StandardCharsets.UTF_8)) {
            apps = gson.fromJson(reader, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Application/getAdsSettings", exchange -> handle(exchange, "POST", this::settings));
        server.createContext("/AP/incrementAppClick", exchange -> handle(exchange, "POST", this::click));
        server.createContext("/", exchange -> handle(exchange, "GET", this::file));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Clicks counted so far for one app id and request id. */
    public int clicks(String appId, String requestId) {
        return clicks.getOrDefault(appId + "/" + requestId, 0);
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void handle(HttpExchange exchange, String method, Handler handler) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals(method)) {
                send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void settings(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        String publisher = request.get("publisher_id").getAsString();
        JsonObject app = find("app_package", request.get("package").getAsString());
        JsonObject answer = new JsonObject();
        if (app == null || !app.get("publisher_id").getAsString().equals(publisher)) {
            answer.addProperty("status", "0");
            answer.addProperty("message", "Application not found");
        } else {
            JsonObject data = new JsonObject();
            for (Map.Entry<String, JsonElement> field : app.entrySet()) {
                if (!field.getKey().equals("publisher_id")) {
                    data.add(field.getKey(), field.getValue());
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : apps) {
                JsonObject other = element.getAsJsonObject();
                if (other != app && other.get("publisher_id").getAsString().equals(publisher)
                        && other.get("app_is_live").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    for (String name : ITEM_FIELDS) {
                        item.add(name, other.get(name));
                    }
                    list.add(item);
                }
            }
            data.add("custom_ads_app_list", list);
            answer.addProperty("status", "1");
            answer.addProperty("message", "Success");
            answer.add("data", data);
        }
        sendJson(exchange, answer);
    }

    private void click(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        String appId = request.get("app_id").getAsString();
        String requestId = request.get("request_id").getAsString();
        JsonObject answer = new JsonObject();
        if (find("app_id", appId) == null || find("app_id", requestId) == null) {
            answer.addProperty("status", "0");
            answer.addProperty("message", "Unknown app id");
        } else {
            int count = clicks.merge(appId + "/" + requestId, 1, Integer::sum);
            JsonObject data = new JsonObject();
            data.addProperty("app_id", appId);
            data.addProperty("request_id", requestId);
            data.addProperty("count", count);
            answer.addProperty("status", "1");
            answer.addProperty("message", "Click counted");
            answer.add("data", data);
        }
        sendJson(exchange, answer);
    }

    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (find("app_icon", path) == null && find("app_banner", path) == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path).toPath()));
    }

    private JsonObject find(String field, String value) {
        for (JsonElement element : apps) {
            JsonObject app = element.getAsJsonObject();
            if (app.has(field) && app.get(field).getAsString().equals(value)) {
                return app;
            }
        }
        return null;
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject request = gson.fromJson(reader, JsonObject.class);
            if (request == null) {
                throw new IllegalArgumentException("empty body");
            }
            return request;
        }
    }

    private void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
