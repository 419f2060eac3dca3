package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The replacement backend server used on this machine in place of the app's real server (which
 * can't be had here). It answers every ApiService endpoint the app calls under /api/, from the
 * state that {@link Store} keeps in memory while it runs, seeded from stubs/backend/seed.json;
 * besides those it serves uploads (/upload, /files/), SMS codes (/sms/code, for the cn.smssdk
 * stand-in) and AMap input tips (/amap/inputtips). It listens on 127.0.0.1 only.
 */
public final class Server {

    /** The running server; the IM routes are added to it (backend.im.ImRoutes.install). */
    static HttpServer server;

    /** Writes the answers; reads the seed file with whole numbers as whole numbers. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A route answers one endpoint: it returns a {@link Result}, or data that means success. */
    interface Route {
        Object handle(Req q) throws Exception;
    }

    /** Routes by "METHOD path" (path after /api/); a path ending in "/*" takes path parameters. */
    static final Map<String, Route> ROUTES = new HashMap<>();
    /** Routes that are called before a login (no sessionid yet). */
    static final Set<String> OPEN = new HashSet<>();

    static void on(String key, Route route) {
        ROUTES.put(key, route);
    }

    static void open(String key, Route route) {
        ROUTES.put(key, route);
        OPEN.add(key);
    }

    /** The body of every answer: BaseResult's code, msg and data. */
    static final class Result {
        final int code;
        final String msg;
        final Object data;

        Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Result ok(Object data) {
        return new Result(10000, "", data);
    }

    static Result fail(int code, String msg) {
        return new Result(code, msg, null);
    }

    /** A parsed request: the session's account, query, JSON body and path parameters. */
    static final class Req {
        Store.Account me;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final List<String> path = new ArrayList<>();

        /** A parameter from the body, else from the query; null when absent. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }

        String s(String key, String def) {
            String v = s(key);
            return v == null ? def : v;
        }

        int i(String key, int def) {
            String v = s(key);
            if (v == null || v.isEmpty()) return def;
            return (int) Double.parseDouble(v);
        }

        int i(String key) {
            String v = s(key);
            if (v == null) throw new IllegalArgumentException("missing " + key);
            return (int) Double.parseDouble(v);
        }

        double d(String key) {
            String v = s(key);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        int p(int index) {
            return Integer.parseInt(path.get(index));
        }

        /** The offset of the first item of a page; the app sends the number of items it shows. */
        int page() {
            return Math.max(0, i("page", 0));
        }
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port), seeds its state and returns the port.
     * A second call returns the port of the running server.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        int bound = s.getAddress().getPort();
        try {
            Store.load("http://127.0.0.1:" + bound);
        } catch (IOException | RuntimeException e) {
            s.stop(0);
            throw e;
        }
        ROUTES.clear();
        OPEN.clear();
        AccountRoutes.install();
        HomeRoutes.install();
        CommunityRoutes.install();
        MineRoutes.install();
        s.createContext("/api/", Server::api);
        s.createContext("/upload", Server::upload);
        s.createContext("/files/", Server::files);
        s.createContext("/sms/code", Server::sms);
        s.createContext("/amap/inputtips", Server::inputTips);
        backend.im.ImRoutes.install(s);
        server = s;
        s.start();
        return bound;
    }

    /** Stops the server; its state goes with it. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts the server from the command line (port as first argument, default 8080). */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend server on http://127.0.0.1:" + port + "/api/");
    }

    /** The SMS code last issued for a phone, or null (for tests). */
    public static String smsCode(String phone) {
        synchronized (Store.LOCK) {
            Store.SmsCode c = Store.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    private static void api(HttpExchange ex) throws IOException {
        try {
            String rest = ex.getRequestURI().getRawPath().substring("/api/".length());
            String method = ex.getRequestMethod();
            Req q = new Req();
            String key = method + " " + rest;
            Route route = ROUTES.get(key);
            if (route == null) {
                // Path parameters: "PUT v3/my/hideresume/1" matches "PUT v3/my/hideresume/*".
                String[] parts = rest.split("/");
                for (int n = parts.length - 1; n > 0 && route == null; n--) {
                    key = method + " " + String.join("/", java.util.Arrays.copyOf(parts, n)) + "/*";
                    route = ROUTES.get(key);
                    if (route != null) {
                        for (int k = n; k < parts.length; k++) q.path.add(parts[k]);
                    }
                }
            }
            if (route == null) {
                send(ex, 404, fail(404, "no such endpoint: " + method + " " + rest));
                return;
            }
            query(ex.getRequestURI().getRawQuery(), q.query);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) q.body = JsonParser.parseString(text).getAsJsonObject();
            Object answer;
            synchronized (Store.LOCK) {
                String session = ex.getRequestHeaders().getFirst("sessionid");
                q.me = Store.bySession(session);
                if (q.me == null && !OPEN.contains(key)) {
                    // A session that a newer login replaced is reported apart from an unknown one.
                    answer = Store.replacedSessions.contains(session)
                            ? fail(10046, "您的账号在其他设备登录，请重新登录")
                            : fail(10088, "您的账号已过期，请重新登录");
                } else {
                    answer = route.handle(q);
                }
            }
            send(ex, 200, answer instanceof Result ? answer : ok(answer));
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            send(ex, 400, fail(400, "bad request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, fail(500, String.valueOf(e)));
        }
    }

    /** POST /upload?name=x with the raw bytes: keeps them and answers their URL. */
    private static void upload(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        query(ex.getRequestURI().getRawQuery(), query);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String name = query.getOrDefault("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
        String url;
        synchronized (Store.LOCK) {
            url = Store.putFile(name, bytes);
        }
        send(ex, 200, ok(url));
    }

    /** GET /files/{id}/{name}: the bytes kept by an upload (or the seed's placeholder images). */
    private static void files(HttpExchange ex) throws IOException {
        byte[] bytes;
        synchronized (Store.LOCK) {
            bytes = Store.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (bytes == null || !"GET".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().toLowerCase();
        String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg"
                : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * POST /sms/code?phone=x: makes a random 6-digit code for the phone (the app's login and
     * phone forms take 6 digits), keeps it for the login and bind checks, and prints it.
     */
    private static void sms(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        query(ex.getRequestURI().getRawQuery(), query);
        String phone = query.get("phone");
        if (!"POST".equals(ex.getRequestMethod()) || phone == null || !phone.matches("1\\d{10}")) {
            send(ex, 200, fail(10003, "手机号码不正确"));
            return;
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        synchronized (Store.LOCK) {
            Store.smsCodes.put(phone, new Store.SmsCode(code));
        }
        System.out.println("SMS code for " + phone + ": " + code);
        send(ex, 200, ok(null));
    }

    /** GET /amap/inputtips?keywords=k&city=c: seed places whose name or address has the keyword. */
    private static void inputTips(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        query(ex.getRequestURI().getRawQuery(), query);
        String keywords = query.getOrDefault("keywords", "");
        String city = query.getOrDefault("city", "");
        List<Object> tips = new ArrayList<>();
        synchronized (Store.LOCK) {
            for (Store.Place p : Store.seed.places) {
                boolean match = !keywords.isEmpty() && (p.name.contains(keywords) || p.address.contains(keywords));
                if (match && (city.isEmpty() || p.district.contains(city) || p.address.contains(city))) {
                    tips.add(Store.m("name", p.name, "district", p.district, "address", p.address,
                            "lat", p.lat, "lng", p.lng));
                }
            }
        }
        send(ex, 200, ok(tips));
    }

    private static void query(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
