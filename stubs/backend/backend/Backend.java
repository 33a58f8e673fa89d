/*
 * Backend: the driver app's backend stand-in for local runs and tests.
 *
 * A small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 with in-memory state seeded from
 * stubs/backend/data.json ("settings" object + "providers" array). Each endpoint is one handler
 * in a path -> handler map; add new ones in registerRoutes() or at runtime with route(...).
 * Every answer is JSON with "success"; failures also carry "error_code" and "message".
 *
 *   Backend b = Backend.start(0);                 // any free port, default data.json
 *   Backend b = Backend.start(0, Path.of("x.json")); // other seed data
 *   b.url();                                      // "http://127.0.0.1:PORT/"
 *   b.settings().put("stripe_publishable_key", ""); // per-test override, live
 *   b.stop();
 *
 * Run: java -cp gson.jar:classes backend.Backend [port] [data.json]   (default port 8080)
 * Data file lookup when none is given: -Dbackend.data, env BACKEND_DATA, then
 * stubs/backend/data.json in the working directory or any parent of it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** Error codes sent in "error_code" (this stand-in's own numbering). */
    public static final int ERR_BAD_REQUEST = 400, ERR_NOT_FOUND = 404, ERR_INVALID_TOKEN = 401,
            ERR_NOT_REGISTERED = 402, ERR_WRONG_PASSWORD = 403,
            ERR_SERVER = 500;

    /**
     * One endpoint. Return a map (serialized as the JSON answer) or throw {@link ApiError}; a
     * handler that sends its own answer through {@code request.exchange()} returns null.
     */
    public interface Handler { Map<String, Object> handle(Request request) throws Exception; }

    /** A parsed request: body is the JSON object (empty when absent or not JSON). */
    public record Request(String method, String path, Map<String, Object> body,
                          Map<String, String> query, String contentType, byte[] raw,
                          HttpExchange exchange) {
        /** A body field, falling back to the query string, as text ("" when missing). */
        public String param(String key) {
            Object v = body.get(key);
            if (v == null) v = query.get(key);
            if (v == null) return "";
            if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
            return String.valueOf(v);
        }
    }

    /** Thrown by handlers to answer {success:false, error_code, message}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        public ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Object> settings;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> providers;
    /** The trips between riders and drivers (createTrip, getTripStatus, respondsTrip, ...). */
    public final Trips trips;
    private final HttpServer server;
    private final Sockets sockets;
    private final String baseUrl; // with trailing slash
    private final Path dataFile;

    /** Back to the seed data of the data file, as at start. */
    public synchronized void reset() throws IOException {
        Map<String, Object> seed = GSON.fromJson(Files.readString(dataFile),
                new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        data.clear();
        data.putAll(seed);
        settings.clear();
        settings.putAll(asMap(seed.get("settings")));
        providers.clear();
        if (seed.get("providers") instanceof List<?> list) for (Object p : list) providers.add(asMap(p));
        trips.reset(seed);
    }

    private Backend(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = Collections.synchronizedMap(new LinkedHashMap<>());
        settings = Collections.synchronizedMap(new LinkedHashMap<>());
        providers = Collections.synchronizedList(new ArrayList<>());
        trips = new Trips(this);
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        sockets = new Sockets(this);
        registerRoutes();
        server.createContext("/", this::dispatch);
        server.start();
    }

    public static Backend start(int port) throws IOException { return start(port, defaultDataFile()); }

    public static Backend start(int port, Path dataFile) throws IOException { return new Backend(port, dataFile); }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() { return baseUrl; }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); sockets.stop(); }

    /** The Socket.IO server the app joins. */
    public Sockets sockets() { return sockets; }

    /** Live settings map (keys as in data.json / AdminSettings); put() changes the next answers. */
    public Map<String, Object> settings() { return settings; }

    /** The whole seed data as parsed, live (top-level lists other than settings and providers). */
    public Map<String, Object> data() { return data; }

    /** Live list of providers (drivers) from data.json. */
    public List<Map<String, Object>> providers() { return providers; }

    /** Adds or replaces the handler for a path (no leading slash), e.g. "provider_login". */
    public Backend route(String path, Handler handler) { routes.put(path, handler); return this; }

    /** The handler of a path, for putting it back after a test answered it otherwise. */
    public Handler handler(String path) { return routes.get(path); }

    // ---------------------------------------------------------------- endpoints

    private void registerRoutes() {
        route("checkHealth", r -> ok());
        route("get_provider_setting_detail", this::settingDetail);
        route("login", this::login);
        TripEndRoutes.register(this);
        PosRoutes.register(this);
        ScreenRoutes.register(this);
        DriverRoutes.register(this);
        route("logout", r -> {
            requireSession(r).put("token", "");
            return ok();
        });
        route("updateDeviceToken", r -> {
            requireSession(r).put("device_token", r.param("device_token"));
            Map<String, Object> answer = ok();
            answer.put("message", "Token del dispositivo actualizado");
            return answer;
        });
        route("uploadPicture", this::uploadPicture);
        route("sendPicture", this::sendPicture);
        Documents.register(this);
    }

    /** Email or phone with the stored password; a new session token each time. */
    private Map<String, Object> login(Request r) {
        Map<String, Object> p = findProvider("email", r.param("email"));
        if (p == null) p = findProvider("phone", r.param("email"));
        if (p == null) throw new ApiError(ERR_NOT_REGISTERED, "Not a registered driver");
        if (!String.valueOf(p.get("password")).equals(r.param("password"))) {
            throw new ApiError(ERR_WRONG_PASSWORD, "Wrong password");
        }
        p.put("token", java.util.UUID.randomUUID().toString());
        Map<String, Object> answer = ok();
        answer.put("provider_detail", publicView(p));
        return answer;
    }

    private Map<String, Object> settingDetail(Request r) {
        Map<String, Object> detail;
        synchronized (settings) { detail = new LinkedHashMap<>(settings); }
        detail.put("success", true);
        // Without trailing slash: ApiClient appends "/" itself; Retrofit accepts a bare host URL.
        // A URL set in the settings (as a test may) is answered instead.
        String self = baseUrl.substring(0, baseUrl.length() - 1);
        detail.putIfAbsent("provider_api_url_base", self);
        detail.put("socket_url", sockets.url());
        Map<String, Object> answer = ok();
        answer.put("setting_detail", detail);
        Map<String, Object> provider = sessionProvider(r);
        if (provider != null) answer.put("provider_detail", publicView(provider));
        return answer;
    }

    /** Pictures stored by uploadPicture: path -> bytes. */
    private final Map<String, byte[]> pictures = new LinkedHashMap<>();

    /** Stores the multipart file part under uploads/<directory_id>/ and answers its path. */
    private Map<String, Object> uploadPicture(Request r) {
        requireSession(r);
        byte[] file = firstMultipartPart(r);
        if (file == null || file.length == 0) throw new ApiError(ERR_BAD_REQUEST, "No picture");
        String path = "uploads/" + r.param("directory_id") + "/" + java.util.UUID.randomUUID() + ".jpg";
        pictures.put(path, file);
        Map<String, Object> answer = ok();
        answer.put("picture", path);
        return answer;
    }

    /** Records an uploaded picture (its path) as the picture of the provider's trip. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sendPicture(Request r) {
        Map<String, Object> p = requireSession(r);
        String url = r.param("picture_url");
        if (!pictures.containsKey(url)) throw new ApiError(ERR_NOT_FOUND, "Unknown picture");
        Map<String, Object> tripPictures = (Map<String, Object>) p.computeIfAbsent("trip_pictures", k -> new LinkedHashMap<>());
        tripPictures.put(r.param("trip_id"), url);
        return ok();
    }

    /** The content of the first part of a multipart/form-data body, or null. */
    private static byte[] firstMultipartPart(Request r) {
        int b = r.contentType().indexOf("boundary=");
        if (b < 0) return null;
        String sep = "--" + r.contentType().substring(b + 9).replace("\"", "");
        String body = new String(r.raw(), StandardCharsets.ISO_8859_1);
        int start = body.indexOf(sep);
        if (start < 0) return null;
        int headersEnd = body.indexOf("\r\n\r\n", start);
        int end = body.indexOf("\r\n" + sep, headersEnd);
        if (headersEnd < 0 || end < 0) return null;
        return body.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- session helpers

    /** The provider whose provider_id and token match the request, or null. */
    public Map<String, Object> sessionProvider(Request r) {
        // Some calls of the app name the session token "provider_token".
        String id = r.param("provider_id"), token = r.param("token").isEmpty() ? r.param("provider_token") : r.param("token");
        if (id.isEmpty() || token.isEmpty()) return null;
        Map<String, Object> p = findProvider("_id", id);
        return p != null && token.equals(String.valueOf(p.get("token"))) ? p : null;
    }

    /** Like sessionProvider but fails with ERR_INVALID_TOKEN, for endpoints that need a session. */
    public Map<String, Object> requireSession(Request r) {
        Map<String, Object> p = sessionProvider(r);
        if (p == null) throw new ApiError(ERR_INVALID_TOKEN, "Invalid token");
        return p;
    }

    /** requireSession for the calls that carry the session in the headers "token" and "provider-id". */
    public Map<String, Object> requireHeaderSession(Request r) {
        String id = String.valueOf(r.exchange().getRequestHeaders().getFirst("provider-id"));
        String token = String.valueOf(r.exchange().getRequestHeaders().getFirst("token"));
        Map<String, Object> p = findProvider("_id", id);
        if (p == null || !token.equals(String.valueOf(p.get("token")))) throw new ApiError(ERR_INVALID_TOKEN, "Invalid token");
        return p;
    }

    public Map<String, Object> findProvider(String key, String value) {
        synchronized (providers) {
            for (Map<String, Object> p : providers) if (value.equals(String.valueOf(p.get(key)))) return p;
        }
        return null;
    }

    /** A copy of a provider without its password, for answers. */
    public static Map<String, Object> publicView(Map<String, Object> provider) {
        Map<String, Object> copy = new LinkedHashMap<>(provider);
        copy.remove("password");
        return copy;
    }

    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        return m;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error_code", code);
        if (message != null) m.put("message", message);
        return m;
    }

    // ---------------------------------------------------------------- plumbing

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> answer;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Handler h = routes.get(path);
            if (h == null) {
                status = 404;
                answer = fail(ERR_NOT_FOUND, "No endpoint " + path);
            } else {
                byte[] raw = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Request req = new Request(ex.getRequestMethod(), path, parseBody(raw, type),
                        parseQuery(ex.getRequestURI().getRawQuery()), type, raw, ex);
                synchronized (this) { answer = h.handle(req); }
                if (answer == null) return;
            }
        } catch (ApiError e) {
            answer = fail(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = fail(ERR_SERVER, String.valueOf(e));
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, Object> parseBody(byte[] raw, String contentType) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) return new LinkedHashMap<>();
        try {
            return asMap(GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType()));
        } catch (RuntimeException e) {
            throw new ApiError(ERR_BAD_REQUEST, "Bad JSON body");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map<?, ?> m ? new LinkedHashMap<>((Map<String, Object>) m) : new LinkedHashMap<>();
    }

    static Path defaultDataFile() {
        String given = System.getProperty("backend.data", System.getenv("BACKEND_DATA"));
        if (given != null && !given.isEmpty()) return Path.of(given);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/backend/data.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/backend/data.json not found; set -Dbackend.data");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println(b.url());
    }
}
