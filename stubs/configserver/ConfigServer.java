package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's config server (ApiConfig.baseUrl, a fixed address that cannot be had):
 * a small HTTP server on 127.0.0.1 answering the two form POSTs the app makes from a JSON data
 * file. api/queryConfigByKey with field key answers the AdConfigModel JSON stored under that key in
 * "configs"; api/getPolicy with field umengid answers the PolicyModel JSON stored under it in
 * "policies". Unknown keys answer code 0, other paths HTTP 404. Point the app at it with the
 * system property trip.api.baseUrl = url(), set before ApiConfig is first loaded.
 */
public final class ConfigServer {

    /**
     * Resolved against the working directory, which is the project root in tests.
     */
    public static final String DEFAULT_DATA = "stubs/configserver/data.json";

    private final HttpServer server;
    private final JsonObject configs;
    private final JsonObject policies;
    private final AtomicInteger requests = new AtomicInteger();

    private ConfigServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.configs = data.has("configs") ? data.getAsJsonObject("configs") : new JsonObject();
        this.policies = data.has("policies") ? data.getAsJsonObject("policies") : new JsonObject();
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free port, a null data file the default one.
     */
    public static ConfigServer start(int port, String dataFile) throws IOException {
        Path path = Paths.get(dataFile == null ? DEFAULT_DATA : dataFile);
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer configServer = new ConfigServer(http, data);
        http.createContext("/", configServer::handle);
        http.start();
        return configServer;
    }

    /**
     * The base URL, like ApiConfig.baseUrl: http://127.0.0.1:PORT/m/
     */
    public String url() {
        return "http://127.0.0.1:" + port() + "/m/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * How many requests reached the server since it started.
     */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> fields = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), fields);
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String reply;
        if (path.equals("/m/api/queryConfigByKey")) {
            reply = lookup(configs, fields.get("key"), "{\"code\":0,\"msg\":\"no config\"}");
        } else if (path.equals("/m/api/getPolicy")) {
            reply = lookup(policies, fields.get("umengid"), "{\"code\":0,\"msg\":\"no policy\"}");
        } else {
            status = 404;
            reply = "{\"code\":404,\"msg\":\"not found\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String lookup(JsonObject table, String key, String unknown) {
        JsonElement entry = key == null ? null : table.get(key);
        return entry == null ? unknown : entry.toString();
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
