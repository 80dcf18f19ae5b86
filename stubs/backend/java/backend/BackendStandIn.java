// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A small HTTP server that answers the app's backend endpoints from in-memory state, for the
 * app's start command and its tests only. It is not the real backend.
 *
 * <p>Data: the class path resource {@code /backend/data.json}
 * (stubs/backend/resources/backend/data.json) holds the languages, labels, hosts, seeded fans and
 * app config. Everything else (users, tokens, likes, greetings, recorded incomes and recharges,
 * the discover flag) lives in {@link BackendState} and is lost when the server stops.
 *
 * <p>Protocol, as the app's Retrofit services use it: each endpoint is a POST whose JSON body is
 * built by com.cb.http.CommParam (os, version, device_id, token, uid, app_id, ... plus the
 * endpoint's own keys); /v1/index/languages and /v1/index/labels are GETs with query app_id. Every
 * answer is HTTP 200 with {@code {"success":bool,"error_code":"...","error_message":"...","data":...}}.
 * Endpoints other than socialLogin, config, languages and labels resolve the user from the body's
 * {@code token}; an unknown token gets success false and error_code "TokenInvalid". A path with
 * no endpoint gets success false and error_code "NotImplemented". GET /img/NAME.png answers a
 * generated placeholder image, so the image paths in data.json resolve to real pictures.
 * Each request is logged to stderr in one line.
 *
 * <p>Use: {@code BackendStandIn server = BackendStandIn.start();} then point the app at
 * {@code server.baseUrl()}, read or change {@code server.state()}, and {@code server.stop()}.
 * From the command line: {@code java backend.BackendStandIn [port]} prints
 * {@code BACKEND_URL=http://127.0.0.1:PORT/} and serves until killed.
 */
public final class BackendStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final RtmRelay rtm = new RtmRelay();
    private SocketFront front;

    private BackendStandIn(HttpServer server, ExecutorService executor, BackendState state) {
        this.server = server;
        this.executor = executor;
        this.state = state;
        Views views = new Views(state);
        MediaEndpoints media = new MediaEndpoints(state);
        ChatEndpoints chat = new ChatEndpoints(state, views, rtm);
        new UserEndpoints(state, views, media, chat).addTo(routes);
        new HomeEndpoints(state, views).addTo(routes);
        new RtmEndpoints(rtm).addTo(routes);
        chat.addTo(routes);
        new CallEndpoints(state).addTo(routes);
        state.calls().pushTo(this::push);
        new MineEndpoints(state, views).addTo(routes, server);
        new StoreEndpoints(state).addTo(routes, server);
        media.addTo(routes);
        new SignGiftEndpoints(state, views).addTo(routes);
        state.charges().addTo(routes);
        new UgcEndpoints(state, views).addTo(routes);
        new ReportEndpoints(state).addTo(routes);
        new AdEndpoints(state).addTo(routes);
        new ScriptEndpoints().addTo(routes);
    }

    /** Starts on 127.0.0.1 with a free port and fresh state from /backend/data.json. */
    public static BackendStandIn start() {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with fresh state from /backend/data.json. */
    public static BackendStandIn start(int port) {
        BackendState state = BackendState.load();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        // One daemon thread: requests are handled one at a time, so a test JVM can always exit.
        ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread t = new Thread(runnable, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendStandIn standIn = new BackendStandIn(server, executor, state);
        server.createContext("/", standIn::handle);
        server.createContext("/rtm/", standIn.rtm::handle);
        server.setExecutor(executor);
        server.start();
        try {
            standIn.front = new SocketFront(port, server.getAddress().getPort(), state);
        } catch (IOException e) {
            server.stop(0);
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        return standIn;
    }

    public int port() {
        return front.port();
    }

    /** "http://127.0.0.1:PORT/", the form Retrofit wants for a base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The in-memory state, for tests to read and set (users, coins, discover flag, ...). */
    public BackendState state() {
        return state;
    }

    /** The realtime messaging relay behind the app's RTM stand-in (mailboxes, invitations). */
    public RtmRelay rtm() {
        return rtm;
    }

    /** The paths asked for so far, in order. */
    public List<String> requests() {
        return requests;
    }

    /**
     * Sends a push frame ({@code {"event_type":..,"data":..}}) on the user's WebSocket; returns on
     * how many sockets the user is logged in.
     */
    public int push(User user, String json) {
        return front.push(user, json);
    }

    /** The kinds of WebSocket frames the app sent, in order (Login, HeartBeat, AppState). */
    public List<toheart.pb.Basic.PbNum> socketFrames() {
        return front.received();
    }

    public void stop() {
        front.stop();
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStandIn standIn = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("BACKEND_URL=" + standIn.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---- request handling ------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(method) && path.startsWith("/img/")) {
                log(method, path, "image");
                send(exchange, 200, "image/png", image(path));
                return;
            }
            JsonObject reply = answer(method, path, exchange);
            log(method, path, reply.get("success").getAsBoolean()
                    ? "ok" : reply.get("error_code").getAsString());
            send(exchange, 200, "application/json; charset=utf-8",
                    GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log(method, path, "ServerError " + e);
            e.printStackTrace();
            JsonObject reply = reply(false, "ServerError", String.valueOf(e), JsonNull.INSTANCE);
            send(exchange, 500, "application/json; charset=utf-8",
                    GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String method, String path, HttpExchange exchange) throws IOException {
        Endpoint endpoint = routes.get(path);
        if (endpoint == null) {
            return reply(false, "NotImplemented", path, JsonNull.INSTANCE);
        }
        JsonObject body;
        try {
            body = Multipart.isForm(exchange) ? Multipart.read(exchange) : readBody(exchange);
        } catch (JsonParseException | IllegalStateException e) {
            return reply(false, "BadRequest", "body is not a JSON object", JsonNull.INSTANCE);
        }
        if ("GET".equals(method)) {
            addQuery(exchange.getRequestURI().getRawQuery(), body);
        }
        User user = null;
        if (endpoint.needsUser()) {
            JsonElement token = body.get("token");
            user = token == null || token.isJsonNull() ? null : state.userForToken(token.getAsString());
            if (user == null) {
                return reply(false, "TokenInvalid", "unknown or missing token", JsonNull.INSTANCE);
            }
        }
        try {
            JsonElement data = endpoint.handler().handle(new ApiRequest(path, body, user, baseUrl()));
            return reply(true, "", "", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiException e) {
            return reply(false, e.code(), e.getMessage(), JsonNull.INSTANCE);
        }
    }

    private static JsonObject reply(boolean success, String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** Adds query parameters to the body as strings (body keys win). */
    private static void addQuery(String rawQuery, JsonObject body) {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!body.has(key)) {
                body.addProperty(key, value);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void log(String method, String path, String outcome) {
        requests.add(path);
        System.err.println("backend-stand-in: " + method + " " + path + " -> " + outcome);
    }

    /** A 96x96 PNG in a colour derived from the path, so each picture looks different. */
    private byte[] image(String path) {
        return images.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((p.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
