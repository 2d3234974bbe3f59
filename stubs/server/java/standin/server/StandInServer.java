// Stand-in for the app's own API server (not to be had): the paths, verbs, fields and JSON shapes of the app's Retrofit services, with real in-memory state.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One HTTP server on localhost that routes each request by verb and path to a handler of its area
 * (Accounts, Families ...). The app puts a locale segment (R.string.url_add) before its paths: a path
 * that matches no route is tried again without its first segment. A POST form with a "_method" field
 * counts as that verb, as the app's sign-out sends it. Errors go out as an HTTP status with the body
 * {"type", "error", "code"} that the app reads into ServerError; code 1001 makes the app log in again.
 */
public class StandInServer {
    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new Gson();

    final Store store = new Store();
    final Album album = new Album(this);
    private final MockWebServer web = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private String url;

    public StandInServer() {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        route("GET", "standin/files/{id}", q -> {
            Store.StoredFile f = store.files.get(q.path("id"));
            if (f == null) throw Fail.notFound("No such file");
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", f.contentType)
                    .setBody(new Buffer().write(f.bytes));
        });
        new Accounts(this).register();
        new Families(this).register();
        new Babies(this).register();
        new Notices(this).register();
        new Settings(this).register();
        album.register();
        new Shop(this).register();
        new ShopWorks(this).register();
        new Statistics(this).register();
        new Ai(this).register();
        new AiPortraits(this).register();
        new FamilyPortraits(this).register();
        new Camera(this).register();
    }

    /** Starts on a free port of localhost. */
    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        web.start(InetAddress.getLoopbackAddress(), port);
        url = "http://" + web.getHostName() + ":" + web.getPort();
        log("listening at " + url);
    }

    /** Base URL without a trailing slash, e.g. http://localhost:8089: what the app takes as its API host. */
    public String url() {
        return url;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** The state, for tests: accounts, sessions, the SMS codes and mails sent. */
    public Store store() {
        return store;
    }

    /** Tests only: the shop's warehouse sends a paid order off (tracking number, company, first step). */
    public void shipOrder(long orderId) {
        synchronized (store) {
            Shop.ship(store.shop, orderId);
        }
    }

    private volatile CountDownLatch uploadsHeld;

    /**
     * Tests only: while held, the storage keeps each upload of a file waiting for its answer (a connection that
     * stalls, up to a minute) until released; the other calls go on.
     */
    public void holdUploads(boolean hold) {
        CountDownLatch held = uploadsHeld;
        uploadsHeld = hold ? new CountDownLatch(1) : null;
        if (held != null) held.countDown();
    }

    volatile boolean magickAvatarsHeld;

    /**
     * Tests only: while held, the daily magick avatars whose generation has begun stay "generating" (the
     * generator still at work) until released; then they are "generated".
     */
    public void holdMagickAvatars(boolean hold) {
        magickAvatarsHeld = hold;
    }

    /** Standalone: port from the first argument, else 8089; runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.start(args.length > 0 && !args[0].isEmpty() ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.shutdown();
            } catch (IOException ignored) {
            }
        }));
        System.out.println("Stand-in server at " + server.url() + " (SMS codes: " + server.url() + "/standin/sms)");
        new CountDownLatch(1).await();
    }

    // ---- routing ----

    interface Handler {
        MockResponse handle(Req q);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, List<String> segs) {
            boolean rest = pattern[pattern.length - 1].endsWith("...}");
            if (!this.method.equals(method) || (rest ? segs.size() < pattern.length : pattern.length != segs.size())) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (rest && i == pattern.length - 1) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 4), String.join("/", segs.subList(i, segs.size())));
                } else if (pattern[i].startsWith("{")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), segs.get(i));
                } else if (!pattern[i].equals(segs.get(i))) {
                    return null;
                }
            }
            return params;
        }
    }

    /** pattern: path segments without the leading slash, "{name}" for a path parameter, a last "{name...}" for the rest of the path. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private MockResponse handle(RecordedRequest r) {
        Req q;
        try {
            q = Req.parse(r);
        } catch (Exception e) {
            return error(Fail.invalid("Unreadable request: " + e));
        }
        CountDownLatch held = uploadsHeld;
        if (held != null && "PUT".equals(q.method) && q.segments.contains(Album.STORAGE_PREFIX)) {
            try {
                held.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        MockResponse resp;
        synchronized (store) {
            resp = dispatch(q);
        }
        log(q.method + " " + q.url.encodedPath() + " -> " + resp.getStatus().split(" ")[1]);
        return resp;
    }

    private MockResponse dispatch(Req q) {
        List<String> segs = q.segments;
        for (int attempt = 0; attempt < 2 && !segs.isEmpty(); attempt++) {
            for (Route route : routes) {
                Map<String, String> params = route.match(q.method, segs);
                if (params != null) {
                    q.pathParams = params;
                    try {
                        return route.handler.handle(q);
                    } catch (Fail f) {
                        return error(f);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return error(new Fail(500, 500, "server", e.toString()));
                    }
                }
            }
            segs = segs.subList(1, segs.size()); // the locale segment the app puts first
        }
        log("NO ROUTE for " + q.method + " " + q.url.encodedPath());
        return error(Fail.notFound("No route: " + q.method + " " + q.url.encodedPath()));
    }

    // ---- answers ----

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    static MockResponse error(Fail f) {
        JsonObject o = new JsonObject();
        o.addProperty("type", f.type);
        o.addProperty("error", f.getMessage());
        o.addProperty("code", f.code);
        return json(f.status, o);
    }

    /** A failed request: HTTP status, the app's error code, a type and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;
        final String type;

        Fail(int status, int code, String type, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.type = type;
        }

        /** No or an unknown token: the app logs out and asks to sign in again. */
        static Fail unauthorized() {
            return new Fail(401, 1001, "unauthorized", "Please sign in again");
        }

        /** A wrong login or password: 401 with a code other than 1001, so the app only shows it. */
        static Fail badLogin(String message) {
            return new Fail(401, 1002, "login", message);
        }

        static Fail badCode() {
            return new Fail(422, 1003, "verify_code", "The verification code is wrong or has expired");
        }

        static Fail taken(String message) {
            return new Fail(422, 1004, "taken", message);
        }

        static Fail notFound(String message) {
            return new Fail(404, 1005, "not_found", message);
        }

        static Fail invalid(String message) {
            return new Fail(400, 1006, "invalid", message);
        }
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    // ---- requests ----

    /** A file part of a multipart request. */
    static final class FilePart {
        final String filename;
        final String contentType;
        final byte[] bytes;

        FilePart(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parsed request: verb (after _method), path segments, query, form or multipart fields, files, JSON body. */
    static final class Req {
        String method;
        HttpUrl url;
        Headers headers;
        List<String> segments;
        Map<String, String> pathParams = Collections.emptyMap();
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, FilePart> files = new LinkedHashMap<>();
        byte[] body;
        String contentType;

        private static final Pattern DISPOSITION_PARAM = Pattern.compile("(name|filename)=\"((?:[^\"\\\\]|\\\\.)*)\"");

        static Req parse(RecordedRequest r) throws IOException {
            Req q = new Req();
            q.url = r.getRequestUrl();
            q.headers = r.getHeaders();
            q.body = r.getBody().readByteArray();
            q.contentType = r.getHeader("Content-Type");
            MediaType mt = q.contentType == null ? null : MediaType.parse(q.contentType);
            if (mt != null && "x-www-form-urlencoded".equals(mt.subtype())) {
                for (String pair : new String(q.body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    q.fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                }
            } else if (mt != null && "multipart".equals(mt.type())) {
                try (MultipartReader reader = new MultipartReader(new Buffer().write(q.body), mt.parameter("boundary"))) {
                    MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String name = null;
                        String filename = null;
                        Matcher m = DISPOSITION_PARAM.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                        while (m.find()) {
                            String v = m.group(2).replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
                            if (m.group(1).equals("name")) name = v;
                            else filename = v;
                        }
                        byte[] bytes = part.body().readByteArray();
                        part.close();
                        if (name == null) continue;
                        if (filename != null) {
                            String ct = part.headers().get("Content-Type");
                            q.files.put(name, new FilePart(filename, ct != null ? ct : "application/octet-stream", bytes));
                        } else {
                            q.fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            q.method = r.getMethod();
            String override = q.field("_method");
            if ("POST".equals(q.method) && override != null && !override.isEmpty()) {
                q.method = override.toUpperCase();
            }
            q.segments = new ArrayList<>();
            for (String s : q.url.pathSegments()) {
                if (!s.isEmpty()) q.segments.add(s);
            }
            return q;
        }

        String path(String name) {
            return pathParams.get(name);
        }

        String field(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** A query parameter, else a form or multipart field; null when absent. */
        String param(String name) {
            String v = url.queryParameter(name);
            return v != null ? v : field(name);
        }

        List<String> params(String name) {
            List<String> all = new ArrayList<>(url.queryParameterValues(name));
            List<String> v = fields.get(name);
            if (v != null) all.addAll(v);
            all.removeIf(s -> s == null);
            return all;
        }

        boolean bool(String name) {
            return "true".equalsIgnoreCase(param(name)) || "1".equals(param(name));
        }

        String header(String name) {
            return headers.get(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON, or null when it is empty or not JSON. */
        JsonElement json() {
            try {
                return body.length == 0 ? null : JsonParser.parseString(text());
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The token the app sends as "Authorization: token <t>" (the AI services: "Bearer <t>"). */
        String authToken() {
            String h = header("Authorization");
            if (h == null) return null;
            h = h.trim();
            int sp = h.indexOf(' ');
            return sp < 0 ? h : h.substring(sp + 1).trim();
        }
    }
}
