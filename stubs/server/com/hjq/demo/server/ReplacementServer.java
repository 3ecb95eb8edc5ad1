package com.hjq.demo.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine,
 * answering every path the app sends from state held in memory.
 * Replies use the app's envelope {"code":1,"msg":..,"time":..,"data":..}; a failure has code 0,
 * a request that needs a user and has no valid token header code 401.
 * Run on its own: java com.hjq.demo.server.ReplacementServer [port]
 */
public final class ReplacementServer {

    /** One path's work: returns the reply's data, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A failed request: its message goes to the envelope with the given code. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(String message) {
            this(0, message);
        }

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parts of a request a handler reads: query, form, multipart and JSON parameters in one map. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public JsonObject json;
        public String token;
        /** The Host header as the client sent it, for URLs that point back at this server. */
        public String host;

        Call(String path) {
            this.path = path;
        }

        public String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public long number(String key, long defaultValue) {
            try {
                return (long) Double.parseDouble(params.get(key));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private ReplacementServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on the given port of this machine (0 picks a free one). */
    public static ReplacementServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ReplacementServer server = new ReplacementServer(http);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        // each part of the backend registers its paths below, one line each
        // - the app's backend (addons/dramathree/...)
        new DramaBackend(server);
        // - the dp SDK's content paths
        DpBackend.register(server);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("replacement server on " + server.url());
    }

    /** The host the app is pointed at, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the app's backend over from its seed, for tests: the new backend's state. */
    public DramaBackend reset() {
        return new DramaBackend(this);
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of a path, given without its leading slash; a path ending in "/" serves all below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestURI().getPath().replaceFirst("^/+", ""));
        JsonObject reply = new JsonObject();
        try {
            call.token = exchange.getRequestHeaders().getFirst("token");
            call.host = exchange.getRequestHeaders().getFirst("Host");
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            parseBody(exchange, call);
            Handler handler = routes.get(call.path);
            if (handler == null) {
                for (Map.Entry<String, Handler> route : routes.entrySet()) {
                    if (route.getKey().endsWith("/") && call.path.startsWith(route.getKey())) {
                        handler = route.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                throw new Fail(404, "not found: " + call.path);
            }
            Object data = handler.handle(call);
            if (data instanceof Raw) {
                send(exchange, ((Raw) data).type, ((Raw) data).bytes);
                return;
            }
            reply.addProperty("code", 1);
            reply.addProperty("msg", data instanceof Message ? ((Message) data).text : "ok");
            reply.add("data", data instanceof Message ? ((Message) data).data : GSON.toJsonTree(data));
        } catch (Fail fail) {
            reply.addProperty("code", fail.code);
            reply.addProperty("msg", fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 0);
            reply.addProperty("msg", String.valueOf(e));
        }
        reply.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        send(exchange, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A reply sent as it is, outside the envelope (a page, a stored file). */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A reply with its own message text beside the data. */
    public static final class Message {
        final String text;
        final JsonElement data;

        public Message(String text, Object data) {
            this.text = text;
            this.data = GSON.toJsonTree(data);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Multipart.parse(body, type, call);
        } else if (type.contains("json")) {
            call.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : call.json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    call.params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }
}
