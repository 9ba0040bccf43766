/*
 * Backend stand-in: the support chat. A socket.io server (netty-socketio) on its own loopback port with the path the
 * app's SocketHolder uses (/widget/socket.io/), and the chat's HTTP part on the shop port. History is kept in memory
 * per chat user id.
 *
 * Socket: "joined" {userId, AuthFlag, phone, clientname} joins the user's room; "send_message" {token, is_new, message,
 * userId, AuthFlag} stores the message (a photo when message is the URL of an uploaded photo); the operator then
 * answers in the user's room: "send_action_to_user" {action: "TYPING"}, a moment later "response_to_user"
 * {text, agent_name} acknowledging the message, which is stored too. The client shows its own messages itself.
 * HTTP: GET chat/history/?userId= -> [{message, timestamp (unix seconds), direction (0 operator, 1 user),
 * type ("text"/"img"), agent_name}]; POST chat/upload/ (multipart, part "file") -> {url, preview}, or {error};
 * GET /chat/files/NAME -> the uploaded photo.
 */
package ru.telnelio.wine.stub.server;

import static ru.telnelio.wine.stub.server.StubServer.o;
import static ru.telnelio.wine.stub.server.StubServer.on;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.HttpRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

final class Chat {

    /** Empty: the app shows its own word for the operator. */
    private static final String AGENT = "";
    private static volatile SocketIOServer io;
    static int port;
    private static final Map<String, List<JsonObject>> HISTORY = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private Chat() {
    }

    static synchronized int start() throws IOException {
        stop();
        synchronized (HISTORY) {
            HISTORY.clear();
            FILES.clear();
        }
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Configuration c = new Configuration();
        c.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        c.setPort(port);
        c.setContext("/widget/socket.io");
        c.setBossThreads(1);
        c.setWorkerThreads(2);
        io = new SocketIOServer(c);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // Engine.IO 4 has no base64 framing: netty-socketio would answer the client's "b64=1" in the
                // Engine.IO 3 form, which the client can't read, so the flag is dropped for EIO=4
                pipeline.addAfter(HTTP_AGGREGATOR, "eio4NoB64", new ChannelInboundHandlerAdapter() {
                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) {
                        if (msg instanceof HttpRequest req && req.uri().contains("EIO=4")) {
                            req.setUri(req.uri().replaceAll("([?&])b64=[^&]*&?", "$1"));
                        }
                        ctx.fireChannelRead(msg);
                    }
                });
            }
        });
        io.addEventListener("joined", Map.class, (client, m, ack) -> {
            user(client, m);
            if (m.get("clientname") != null) client.set("name", String.valueOf(m.get("clientname")).strip());
        });
        io.addEventListener("send_message", Map.class, (client, m, ack) -> receive(client, user(client, m), m.get("message")));
        io.start();
        return port;
    }

    static synchronized void stop() {
        if (io != null) io.stop();
        io = null;
    }

    /** The user id of the event, else the one the connection joined with. */
    private static String user(SocketIOClient client, Map<?, ?> m) {
        Object id = m.get("userId");
        String u = id == null || String.valueOf(id).isEmpty() ? client.get("userId") : String.valueOf(id);
        if (u == null) u = client.getSessionId().toString();
        client.set("userId", u);
        client.joinRoom(u);
        return u;
    }

    private static void receive(SocketIOClient client, String u, Object message) {
        String msg = message == null ? "" : String.valueOf(message);
        if (msg.isBlank()) return;
        SocketIOServer server;
        boolean img;
        synchronized (HISTORY) {
            server = io;
            img = msg.contains("/chat/files/") && FILES.containsKey(msg.substring(msg.lastIndexOf('/') + 1));
            add(u, msg, 1, img ? "img" : "text");
        }
        String name = client.get("name");
        String text = (name == null || name.isEmpty() ? "Thank you!" : "Thank you, " + name + "!")
            + (img ? " We have received your photo." : " We have received your message: \u00ab"
            + msg.strip().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "\u00bb.");
        server.getRoomOperations(u).sendEvent("send_action_to_user", Map.of("action", "TYPING"));
        CompletableFuture.delayedExecutor(500, TimeUnit.MILLISECONDS).execute(() -> {
            synchronized (HISTORY) {
                if (io != server) return;
                add(u, text, 0, "text");
            }
            server.getRoomOperations(u).sendEvent("response_to_user", Map.of("text", text, "agent_name", AGENT));
        });
    }

    private static void add(String u, String message, int direction, String type) {
        long ms = System.currentTimeMillis();
        HISTORY.computeIfAbsent(u, k -> new ArrayList<>()).add(o("message", message,
            "timestamp", String.format(Locale.ROOT, "%d.%03d", ms / 1000, ms % 1000), "direction", direction, "type", type,
            "agent_name", direction == 0 ? AGENT : null));
    }

    static void routes() {
        on("GET", "chat/history/", r -> {
            r.raw = true;
            JsonArray a = new JsonArray();
            synchronized (HISTORY) {
                HISTORY.getOrDefault(r.p("userId", ""), List.of()).forEach(a::add);
            }
            return a;
        });
        on("POST", "chat/upload/", r -> {
            r.raw = true;
            byte[] file = part(r, "file");
            if (file == null || file.length == 0) return o("error", "No file");
            String name = UUID.randomUUID() + (file[0] == (byte) 0x89 ? ".png" : ".jpg");
            synchronized (HISTORY) {
                FILES.put(name, file);
            }
            String url = r.base + "/chat/files/" + name;
            return o("url", url, "preview", url);
        });
    }

    /** The bytes of a multipart form field, null when the request has none. */
    private static byte[] part(StubServer.Req r, String field) {
        String type = String.valueOf(r.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one char and back
        for (String p : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = p.indexOf("\r\n\r\n");
            if (h < 0 || !p.substring(0, h).contains("name=\"" + field + "\"")) continue;
            String data = p.substring(h + 4);
            return data.substring(0, data.endsWith("\r\n") ? data.length() - 2 : data.length()).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** Serves an uploaded photo. */
    static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceFirst(".*/", "");
        byte[] bytes;
        synchronized (HISTORY) {
            bytes = FILES.get(name);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
