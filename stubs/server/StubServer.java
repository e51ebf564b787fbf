/*
 * Replacement for the app's server, which can't be had: a small working backend on the JDK's
 * HTTP server. State lives in memory, seeded from seed.json beside this file; every path that a
 * task names is served from that state and the request's parameters. Each area of the app adds
 * its paths in its own class (see the register lines in the constructor).
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final Gson GSON = new Gson();

    /** A request: its parameters and the user its x-token names (null when none or unknown). */
    public static class Req {
        public final Map<String, String> params;
        public final JsonObject user;

        Req(Map<String, String> params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        public String get(String key) {
            return params.get(key);
        }

        public long num(String key, long def) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? def : Long.parseLong(value);
        }
    }

    /** Thrown by a handler to answer {"ok":false,"errorMsg":...}. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    public final JsonObject db;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        CoreApi.register(this);
        AccountApi.register(this);
        PayApi.register(this);
        PeopleApi.register(this);
        ShopApi.register(this);
        CommunityApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A path open to anyone. */
    public void open(String path, Handler handler) {
        serve(path, handler, false);
    }

    /** A path for a signed-in user: an unknown x-token answers relogin. */
    public void signedIn(String path, Handler handler) {
        serve(path, handler, true);
    }

    private void serve(String path, final Handler handler, final boolean needUser) {
        http.createContext(path, exchange -> {
            JsonObject answer = new JsonObject();
            try {
                Map<String, String> params = parse(exchange);
                JsonObject user = find("users", "token", params.get("x-token"));
                synchronized (db) {
                    if (needUser && user == null) {
                        answer.addProperty("ok", false);
                        answer.addProperty("relogin", true);
                        answer.addProperty("errorMsg", "请重新登录");
                    } else {
                        Object result = handler.handle(new Req(params, user));
                        answer.addProperty("ok", true);
                        if (result != null) answer.add("result", GSON.toJsonTree(result));
                    }
                }
            } catch (Fail e) {
                answer.addProperty("ok", false);
                answer.addProperty("errorMsg", e.getMessage());
            } catch (RuntimeException e) {
                reply(exchange, 500, "{\"ok\":false,\"errorMsg\":\"" + e + "\"}");
                return;
            }
            reply(exchange, 200, answer.toString());
        });
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** The rows of a table (created empty when missing). */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, Object value) {
        if (value == null) return null;
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && cell.getAsString().equals(value.toString())) return row.getAsJsonObject();
        }
        return null;
    }

    /** Like find, but a missing row fails with msg. */
    public JsonObject need(String table, String field, Object value, String msg) {
        JsonObject row = find(table, field, value);
        if (row == null) throw new Fail(msg);
        return row;
    }

    /** Moves coins from one user to another (to may be null); too few coins fails. */
    public void pay(JsonObject from, JsonObject to, int coins) {
        if (from.get("ecoin").getAsInt() < coins) throw new Fail("草币不足");
        from.addProperty("ecoin", from.get("ecoin").getAsInt() - coins);
        if (to != null) to.addProperty("ecoin", to.get("ecoin").getAsInt() + coins);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + server.url());
    }
}
