// Stand-in for the app's backend (activation service and API server; not available here): the JDK's
// HTTP server and Gson, data held in memory, seeded from stubs/server/data.json, answers computed
// from that data and the request. Each part adds its endpoints with a XxxRoutes class (see routeTables).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class StubServer {
    /** Every part's route table: each part adds a class named XxxRoutes with a static register(StubServer). */
    private static List<Consumer<StubServer>> routeTables() throws Exception {
        List<Consumer<StubServer>> tables = new ArrayList<>();
        Path dir = Paths.get(StubServer.class.getResource("StubServer.class").toURI()).getParent();
        try (var files = Files.list(dir)) {
            for (Path f : files.sorted().toList()) {
                String name = f.getFileName().toString();
                if (name.endsWith("Routes.class")) {
                    var register = Class.forName("stubserver." + name.replace(".class", ""))
                            .getDeclaredMethod("register", StubServer.class);
                    tables.add(s -> {
                        try {
                            register.invoke(null, s);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
        return tables;
    }

    static final Gson GSON = new Gson();

    interface Handler {
        /** Returns the response body: null = empty 200, JsonElement / String / bean = JSON. */
        Object handle(Req req) throws Exception;
    }

    private record Route(String method, String[] parts, boolean open, Handler handler) {
    }

    /** An error answer: status plus body {"code","message"}, which the app's ApiObserver reads. */
    static class HttpError extends RuntimeException {
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Thrown by a handler to leave the request to the next route with the same method and path. */
    static class Pass extends RuntimeException {
    }

    /** One request: method, path variables, query, headers, body and the caller's user (null if open). */
    static class Req {
        final String method;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        final byte[] bytes;
        final String body;
        JsonObject user;

        Req(HttpExchange ex, byte[] bytes) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    query.put(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        /** Query parameter, "" when absent. */
        String q(String name) {
            return query.getOrDefault(name, "");
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** A cookie from the Cookie header (the app sends VehicleTypes=<id>), "" when absent. */
        String cookie(String name) {
            for (String c : header("Cookie").split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1].trim();
                }
            }
            return "";
        }

        JsonObject json() {
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The userId query parameter, or the caller's own id. */
        String userId() {
            String id = q("userId");
            return id.isEmpty() && user != null ? str(user, "id") : id;
        }
    }

    private final JsonObject data;
    private final PrivateKey privateKey;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** What upload_files/<path> serves: uploads (multiUpload) and the files of stubs/server/upload_files. */
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer api;
    private HttpServer activation;

    private StubServer(Path dir) throws Exception {
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        // Each later part seeds its own data in data/<part>.json; their top-level keys join data.json's.
        if (Files.isDirectory(dir.resolve("data"))) {
            try (var files = Files.list(dir.resolve("data"))) {
                for (Path f : files.sorted().toList()) {
                    JsonParser.parseString(Files.readString(f)).getAsJsonObject().entrySet()
                            .forEach(e -> data.add(e.getKey(), e.getValue()));
                }
            }
        }
        String pem = Files.readString(dir.resolve("rsa_private.pem")).replaceAll("-----[A-Z ]+-----", "");
        privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
        routeTables().forEach(r -> r.accept(this));
        // The shipped files at their own paths; any other file the seed data names gets the plain.<ext> of its kind.
        Path shipped = dir.resolve("upload_files");
        try (var all = Files.walk(shipped)) {
            for (Path f : all.filter(Files::isRegularFile).toList()) {
                files.put(shipped.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
            }
        }
        Matcher named = Pattern.compile("[^\"\\\\;,]+\\.(\\w+)(?=[\"\\\\;,])").matcher(data.toString());
        while (named.find()) {
            if (files.containsKey("plain." + named.group(1))) {
                files.putIfAbsent(named.group(), files.get("plain." + named.group(1)));
            }
        }
    }

    /**
     * Starts the API server on 127.0.0.1:apiPort (0 = a free port) and the activation service on
     * activationPort (the app names port 30000; negative = none), seeded from stubs/server (or the
     * directory in system property stubserver.dir).
     */
    public static StubServer start(int apiPort, int activationPort) throws Exception {
        return start(apiPort, activationPort, Paths.get(System.getProperty("stubserver.dir", "stubs/server")));
    }

    public static StubServer start(int apiPort, int activationPort, Path dir) throws Exception {
        StubServer s = new StubServer(dir);
        s.api = s.listen(apiPort);
        if (activationPort >= 0) {
            s.activation = s.listen(activationPort);
        }
        return s;
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/upload_files/", this::file);
        server.start();
        return server;
    }

    public int port() {
        return api.getAddress().getPort();
    }

    public int activationPort() {
        return activation == null ? -1 : activation.getAddress().getPort();
    }

    /** The API base the activation service hands out, e.g. http://127.0.0.1:18080/api/. */
    public String apiBase() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        api.stop(0);
        if (activation != null) {
            activation.stop(0);
        }
    }

    /** The data in memory (what the handlers read and change). */
    public JsonObject data() {
        return data;
    }

    /** Forgets every access token (refresh tokens stay valid), so the next call gets 401. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public static void main(String[] args) throws Exception {
        int apiPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int activationPort = args.length > 1 ? Integer.parseInt(args[1]) : 30000;
        StubServer s = start(apiPort, activationPort);
        System.out.println("stub server: API " + s.apiBase() + ", activation port " + s.activationPort());
    }

    // ---- routing ----

    /** Adds a route; path relative to /api/, segments like {id} bind path variables. open = no token needed. */
    void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path.split("/"), open, handler));
    }

    /**
     * Like route, but tried before the routes added so far: for an endpoint that a part added earlier also
     * answers, the handler answers its own requests and throws Pass for the others.
     */
    void routeFirst(String method, String path, boolean open, Handler handler) {
        routes.add(0, new Route(method, path.split("/"), open, handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req req = new Req(ex, ex.getRequestBody().readAllBytes());
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/(api/)?", "");
            String[] parts = path.split("/");
            List<Route> found = routes.stream().filter(r -> r.method.equals(req.method) && bind(r.parts, parts, req))
                    .toList();
            if (found.isEmpty()) {
                throw new HttpError(404, "404", "接口不存在");
            }
            Route route = found.get(0);
            if (!route.open) {
                String auth = req.header("Authorization");
                String userId = tokens.get(auth.startsWith("Bearer ") ? auth.substring(7).trim() : "");
                req.user = userId == null ? null : find("users", u -> str(u, "id").equals(userId));
                if (req.user == null) {
                    throw new HttpError(401, "401", "登录过期，请重新登录");
                }
            }
            out = null;
            for (Route r : found) {
                req.vars.clear();
                bind(r.parts, parts, req);
                try {
                    out = r.handler.handle(req);
                    break;
                } catch (Pass p) {
                    // left to the next route with this method and path
                }
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            out = err;
        } catch (Exception e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("code", "500");
            err.addProperty("message", String.valueOf(e));
            out = err;
        }
        byte[] bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** GET upload_files/<path>: the file kept under that path, typed by its name; 404 for any other path. */
    private synchronized void file(HttpExchange ex) throws IOException {
        byte[] bytes = files.get(decode(ex.getRequestURI().getRawPath().substring("/upload_files/".length())));
        String type = bytes == null ? null : URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes == null ? new byte[0] : bytes);
        }
    }

    private static boolean bind(String[] pattern, String[] parts, Req req) {
        if (pattern.length != parts.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (pattern[i].startsWith("{")) {
                req.vars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
            } else if (!pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    // ---- sessions and passwords ----

    /** Opens a session for the user: new access and refresh tokens. */
    String[] newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, str(user, "id"));
        refreshTokens.put(refresh, str(user, "id"));
        return new String[]{token, refresh};
    }

    /** Takes a refresh token (it can be used once); returns its user id or null. */
    String useRefreshToken(String refresh) {
        return refreshTokens.remove(refresh);
    }

    void endSessions(String userId) {
        tokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
    }

    /** The plain password: RSA/PKCS1 + Base64 when the request says Encrypt: 1 (the app always does). */
    String password(Req req, String sent) {
        if ("0".equals(req.header("Encrypt"))) {
            return sent;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- data helpers ----

    JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    List<JsonObject> list(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = list(name, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject org(String id) {
        return find("orgs", o -> str(o, "id").equals(id));
    }

    /** Whether org id lies in the subtree of org root ("" = everything). */
    boolean inOrg(String id, String root) {
        for (JsonObject o = org(id); o != null && !root.isEmpty(); o = org(str(o, "parentId"))) {
            if (str(o, "id").equals(root)) {
                return true;
            }
        }
        return root.isEmpty();
    }

    /** Whether an area code lies in a region (430100 holds 4301xx; "" = everywhere). */
    static boolean inRegion(String adcode, String region) {
        return adcode.startsWith(region.replaceAll("(00)+$", ""));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(JsonObject o, String arrayKey, String value) {
        JsonElement e = o.get(arrayKey);
        return e != null && e.isJsonArray() && e.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(value));
    }

    static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparing((JsonObject o) -> str(o, key)).reversed();
    }

    /** One page as PageHelper sends it: {pageNum, pageSize, size, total, pages, list}; page from 1. */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        pageNum = Math.max(pageNum, 1);
        pageSize = Math.max(pageSize, 1);
        JsonArray list = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("size", list.size());
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        page.add("list", list);
        return page;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
