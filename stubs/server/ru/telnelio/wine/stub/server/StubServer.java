/*
 * Backend stand-in: a small working shop server that plays the shop's HTTP API for the app (JDK HttpServer + Gson).
 * State is kept in memory and changed by requests; the catalogue, shops, events, articles and promos come from
 * shop.json beside this file. Every answer is the app's envelope {"status","errors","code","data"}.
 *
 * Sign-in is a plain stand-in: the code for a phone number is its last four digits; every issued code (phone or
 * e-mail) is also printed as "[stub-server] code for <who>: <code>" and returned in the answer's code_for_test.
 * A signed-in user is told apart by the X-User-Hash header (the token its sign-in answer gave); a guest by the
 * X-Device-Code header (the code system/device/ gave the install). A guest gets no hash: the app takes any stored
 * hash for a signed-in user.
 *
 * The support chat (socket.io on its own port, chatPort()) is in Chat.java.
 *
 * Start in-process: StubServer.start() returns the loopback port, StubServer.stop() ends it; from a shell:
 * java ... ru.telnelio.wine.stub.server.StubServer [port].
 */
package ru.telnelio.wine.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static HttpServer server;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<Object[]> ROUTES = new ArrayList<>();
    static Shop shop;
    /** The oldest app build (its X-Develop-Version header) the shop still serves; older builds are told to update (code 426). */
    public static volatile int minAppVersion;

    private StubServer() {
    }

    /** Starts the server on a free loopback port with fresh state and returns the port. */
    public static synchronized int start() {
        return start(0);
    }

    public static synchronized int start(int port) {
        stop();
        try {
            shop = new Shop(loadData());
            minAppVersion = 0;
            if (ROUTES.isEmpty()) {
                Catalog.routes();
                Account.routes();
                Chat.routes();
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::serve);
            server.createContext("/chat/files/", Chat::file);
            server.start();
            Chat.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop() {
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        // outside the lock: stopping waits for a request in flight, which takes the lock to answer
        if (running != null) running.stop(0);
        Chat.stop();
    }

    /** The last code issued to a phone or e-mail and not yet used (what the user reads in the SMS or letter), or null. */
    public static synchronized String code(String who) {
        return shop.codes.get(who.toLowerCase());
    }

    /** The e-mail (else phone) of the account signed in under token, or null for a guest. */
    public static synchronized String account(String token) {
        Shop.User u = shop.session(token);
        return u == null || !u.registered ? null : u.email != null ? u.email : u.phone;
    }

    /** The support chat's socket.io port (path /widget/socket.io/), set by start(). */
    public static int chatPort() {
        return Chat.port;
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port + "/, chat (socket.io) on http://127.0.0.1:"
            + chatPort() + "/widget/socket.io/");
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("shop.json");
        if (in == null) {
            Path p = Path.of("stubs/server/ru/telnelio/wine/stub/server/shop.json");
            if (!Files.exists(p)) p = Path.of(System.getProperty("stub.data", p.toString()));
            in = Files.newInputStream(p);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- routing ----

    /** Registers a handler; "{}" in the path stands for one path segment, handed on as r.arg(i). */
    static void on(String method, String path, Function<Req, Object> handler) {
        String re = Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q");
        ROUTES.add(new Object[]{method, Pattern.compile(re), handler});
    }

    @SuppressWarnings("unchecked")
    private static void serve(HttpExchange ex) throws IOException {
        int http = 200;
        JsonElement out;
        Req r = null;
        try {
            r = new Req(ex);
            Object[] route = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Object[] c : ROUTES) {
                Matcher mm = ((Pattern) c[1]).matcher(r.path);
                if (!mm.matches()) continue;
                pathKnown = true;
                if (c[0].equals(r.method)) {
                    route = c;
                    m = mm;
                    break;
                }
            }
            String version = r.header("X-Develop-Version");
            if (version != null && Integer.parseInt(version) < minAppVersion) {
                out = envelope(null, "This version of the app is no longer supported", 426);
            } else if (route == null) {
                http = pathKnown ? 405 : 404;
                out = envelope(null, "No such method: " + r.method + " " + r.path, null);
            } else {
                r.args = new String[m.groupCount()];
                for (int i = 0; i < r.args.length; i++) r.args[i] = m.group(i + 1);
                synchronized (StubServer.class) {
                    r.user = shop.session(r.header("X-User-Hash"));
                    if (r.user == null) r.user = shop.device(r.header("X-Device-Code"));
                    Object data = ((Function<Req, Object>) route[2]).apply(r);
                    out = r.raw ? (JsonElement) data : envelope(data, null, null);
                }
            }
        } catch (Fail f) {
            out = envelope(null, f.getMessage(), f.code);
        } catch (RuntimeException e) {
            http = 500;
            out = envelope(null, String.valueOf(e), 500);
            e.printStackTrace();
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static JsonObject envelope(Object data, String error, Integer code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", error == null ? "success" : "error");
        JsonArray errors = new JsonArray();
        if (error != null) errors.add(error);
        o.add("errors", errors);
        // an error without a code is shown to the user as it is; 403 means "sign in again"
        o.add("code", error == null ? new JsonPrimitive(0) : code == null ? JsonNull.INSTANCE : new JsonPrimitive(code));
        o.add("data", j(data));
        return o;
    }

    // ---- failures ----

    static final class Fail extends RuntimeException {
        final Integer code;

        Fail(String message, Integer code) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(message, null);
    }

    // ---- JSON helpers ----

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(j(x));
            return a;
        }
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), j(x)));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---- requests ----

    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final HttpExchange ex;
        String[] args;
        Shop.User user;
        boolean raw;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            p = decode(p).replaceAll("/+", "/").replaceFirst("^/", "").replaceFirst("^api/v3/?", "");
            path = p.endsWith("/") ? p : p + "/";
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            parse(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") && !text.isBlank()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> add(en.getKey(),
                    en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
            } else if (type.contains("multipart")) {
                params.computeIfAbsent("file", k -> new ArrayList<>()).add(body.length + " bytes");
            } else {
                parse(text);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toByteArray();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                add(decode(k.replace("+", " ")), decode(v.replace("+", " ")));
            }
        }

        private void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String arg(int n) {
            return args[n];
        }

        long argLong(int n) {
            try {
                return Long.parseLong(args[n]);
            } catch (NumberFormatException e) {
                throw fail("Not found");
            }
        }

        /** A form field or query parameter, null when absent or empty. */
        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() || v.get(0).isEmpty() || v.get(0).equals("null") ? null : v.get(0);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null ? def : v;
        }

        int n(String k, int def) {
            try {
                return p(k) == null ? def : (int) Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** All values of a key, with "k", "k[]" and "k[0]".. forms taken together. */
        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            params.forEach((key, v) -> {
                if (key.equals(k) || key.equals(k + "[]") || key.matches(Pattern.quote(k) + "\\[\\d+]")) {
                    for (String x : v) out.addAll(List.of(x.split(",")));
                }
            });
            out.removeIf(String::isEmpty);
            return out;
        }

        /** The registered user; a guest gets the code that makes the app ask for sign-in again. */
        Shop.User member() {
            if (!user.registered) throw new Fail("Please sign in", 403);
            return user;
        }
    }
}
