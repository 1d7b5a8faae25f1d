package quaridor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server stand-in: a small in-memory replacement of the app's own server, for runs and tests on
 * this machine. REST (ConnectlyApi, PremiumGroupApi, BeaconApi, ReferBoss) on 127.0.0.1:port,
 * socket.io (Engine.IO 3, as socket.io-client 0.8.3 speaks) on 127.0.0.1:socketPort (port + 1
 * unless given). Every REST reply is the app's RestResponse JSON {success, data, message,
 * errorCode}; BeaconApi's is {successful, body}. Uploaded files are served back under /files/.
 *
 * Start: {@code java quaridor.server.StubServer <port> [socketPort] [seed.json]} or, in tests,
 * {@link #start(int)} / {@link #stop()}. Verification codes (the server's SMS) go to its log:
 * {@link #log()} and {@link #verificationCode(String)}.
 */
public class StubServer {

    final Backend backend;
    private final Sockets sockets;
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final int port;
    private final int socketPort;
    private final Map<String, String> renewedTokens = new HashMap<>();
    private final java.util.Set<String> expiredTokens = new java.util.HashSet<>();
    private volatile boolean reachable = true;

    private StubServer(int port, int socketPort, String seedPath) throws IOException {
        this.port = port;
        this.socketPort = socketPort;
        backend = new Backend(Seed.load(seedPath), "http://127.0.0.1:" + port + "/");
        sockets = new Sockets(backend, socketPort);
        backend.sockets = sockets;
        Routes.register(this, backend);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    public static StubServer start(int port) throws IOException {
        return start(port, port + 1, null);
    }

    public static StubServer start(int port, int socketPort, String seedPath) throws IOException {
        StubServer server = new StubServer(port, socketPort, seedPath);
        server.sockets.start();
        server.http.start();
        server.backend.log("server listening: api " + server.apiUrl() + " socket " + server.socketUrl());
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        sockets.stop();
    }

    /** Base URL of ConnectlyApi, PremiumGroupApi, BeaconApi and ReferBoss's API. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port + "/v1/";
    }

    /** Base URL of the socket.io server. */
    public String socketUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    /** The server's log: each verification SMS, each socket connection and each REST call. */
    public List<String> log() {
        synchronized (backend) {
            return new ArrayList<>(backend.log);
        }
    }

    /** The last verification code sent to this mobile number, or null. */
    public String verificationCode(String mobile) {
        synchronized (backend) {
            return backend.lastCodes.get(Backend.digits(mobile));
        }
    }

    /** The user registered with this mobile number, as the server stores it, or null. */
    public JsonObject userByMobile(String mobile) {
        synchronized (backend) {
            return backend.userByMobile(mobile);
        }
    }

    /** Admin side: accepts (true) or rejects a user's pending request to join a group. */
    public boolean answerJoinRequest(String groupId, String userId, boolean accept) {
        synchronized (backend) {
            return backend.answerJoinRequest(groupId, userId, accept, null, null);
        }
    }

    /** Admin side: the lowest app version the server accepts (older ones get errorCode 426). */
    public void setMinAppVersion(int version) {
        synchronized (backend) {
            backend.seed.getAsJsonObject("app").addProperty("minVersion", version);
        }
    }

    /**
     * Admin side: sends a user a system_event (SystemEvent {command, commandData, commandDataType 0},
     * e.g. "send_log", "database_query"); the app gets it with its catch-up, GET notifications.
     */
    public void sendSystemEvent(String userId, String command, String commandData) {
        synchronized (backend) {
            JsonObject event = new JsonObject();
            event.addProperty("command", command);
            event.addProperty("commandData", commandData);
            event.addProperty("commandDataType", 0);
            backend.emit(userId, "system_event", event, true);
        }
    }

    /**
     * Admin side: gives the user a new session token. The next REST reply to that user carries it
     * in its "token" header, and the token the request came with is no longer accepted.
     */
    public String renewToken(String userId) {
        synchronized (backend) {
            String token = backend.newId() + backend.newId();
            backend.tokens.put(token, userId);
            renewedTokens.put(userId, token);
            return token;
        }
    }

    /** Admin side: the user's session tokens expire; calls made with them are answered 440. */
    public void expireTokens(String userId) {
        synchronized (backend) {
            backend.tokens.entrySet().removeIf(e -> {
                boolean his = e.getValue().equals(userId);
                if (his) expiredTokens.add(e.getKey());
                return his;
            });
        }
    }

    /** While false, the socket events clients emit are taken but their acks are lost. */
    public void setSocketAcks(boolean acknowledging) {
        sockets.acknowledging = acknowledging;
    }

    /** While false, the REST API drops every connection unanswered (the phone's network is down). */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** What the app reported through pushNotification/result ({eventId, data, userId, time}). */
    public List<JsonObject> eventResults() {
        synchronized (backend) {
            return new ArrayList<>(backend.eventResults);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        StubServer server = start(port, socketPort, args.length > 2 ? args[2] : null);
        server.backend.echo = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    // ---- REST plumbing ----

    interface Handler {
        /** Returns the reply's data (a JsonElement), or a {@link RawReply}. */
        Object handle(Req req);
    }

    /** A refused call: becomes {success:false, errorCode, message}. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    /** Registers a call that needs the session token. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Registers a call open without a session. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** One request: path parameters, query, form fields or multipart parts, JSON body, user. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        String token;
        String userId;

        Req(String method, String path, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
        }

        String param(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        long qLong(String name, long def) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String field(String name) {
            List<String> values = form.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> fields(String name) {
            List<String> values = form.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        int fieldInt(String name) {
            String v = field(name);
            try {
                return v == null ? 0 : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return JsonNull.INSTANCE;
            return new JsonParser().parse(text);
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new ApiError("400", "JSON object expected");
            return e.getAsJsonObject();
        }
    }

    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = rawPath.startsWith("/v1/") ? rawPath.substring(4) : rawPath.substring(1);
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(6), "UTF-8"));
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, readAll(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(req.body, StandardCharsets.UTF_8), req.form);
            } else if (req.contentType.startsWith("multipart/")) {
                parseMultipart(req);
            }
            req.token = ex.getRequestHeaders().getFirst("token");
            JsonObject reply = dispatch(req);
            synchronized (backend) {
                String renewed = req.userId == null ? null : renewedTokens.remove(req.userId);
                if (renewed != null && !renewed.equals(req.token)) {
                    backend.tokens.remove(req.token);
                    ex.getResponseHeaders().set("token", renewed);
                }
            }
            respond(ex, 200, "application/json; charset=utf-8",
                    reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            backend.log("server error: " + e);
            JsonObject reply = envelope(false, null, "Server error: " + e.getMessage(), "500");
            respond(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            for (int i = 0; i < route.names.size(); i++) {
                try {
                    req.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            synchronized (backend) {
                backend.log(req.method + " " + req.path);
                try {
                    if (!route.open) {
                        req.userId = backend.userForToken(req.token);
                        if (req.userId == null && expiredTokens.contains(req.token)) {
                            return envelope(false, null, "Your session has expired", "440");
                        } else if (req.userId == null) {
                            return envelope(false, null, "Please log in again", "401");
                        }
                    } else if (req.token != null) {
                        req.userId = backend.userForToken(req.token);
                    }
                    Object data = route.handler.handle(req);
                    if (data instanceof RawReply) return ((RawReply) data).reply;
                    return envelope(true, (JsonElement) data, null, null);
                } catch (ApiError e) {
                    return envelope(false, null, e.getMessage(), e.code);
                }
            }
        }
        return envelope(false, null, (pathKnown ? "Method not allowed: " : "No such call: ")
                + req.method + " " + req.path, pathKnown ? "405" : "404");
    }

    /** A reply in another envelope than RestResponse (BeaconApi). */
    static final class RawReply {
        final JsonObject reply;

        RawReply(JsonObject reply) {
            this.reply = reply;
        }
    }

    static JsonObject envelope(boolean success, JsonElement data, String message, String errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        if (message != null) o.addProperty("message", message);
        if (errorCode != null) o.addProperty("errorCode", errorCode);
        return o;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Backend.Upload upload;
        synchronized (backend) {
            upload = backend.uploads.get(name);
        }
        if (upload == null) {
            respond(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            respond(ex, 200, upload.contentType, upload.data);
        }
    }

    private static void respond(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(Req req) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(req.contentType);
        if (!bm.find()) throw new ApiError("400", "multipart boundary missing");
        byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, boundary, headerEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String type = ct.find() ? ct.group(1).trim() : "application/octet-stream";
            if (name != null) {
                req.parts.put(name, new Part(name, fileName, type, data));
                if (fileName == null) {
                    req.form.computeIfAbsent(name, k -> new ArrayList<>())
                            .add(new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
