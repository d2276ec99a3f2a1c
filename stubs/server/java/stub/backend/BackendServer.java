// Stand-in for the app's REST backend (HTTP routing and handlers), written for running the app and its tests here.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's REST API on 127.0.0.1 with state in memory. Paths are those of the app's ApiService;
 * product photos are served by this server at products/{id}/photo as small solid-colour PNGs.
 */
public final class BackendServer {

    private static final String NEW_VERSION = "2.2.0";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Can't start the backend on port " + port, e);
        }
    }

    /** e.g. "http://127.0.0.1:8080/", with the trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String[] p = path.replaceAll("^/+|/+$", "").split("/+");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean newVersion = NEW_VERSION.equals(ex.getRequestHeaders().getFirst("api-version"));
            Object result = route(ex, method, p, q, newVersion);
            if (result == null) throw new Store.ApiException(404, "Cannot " + method + " " + path);
            if (result instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) result);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Store.ApiException e) {
            JsonObject err = new JsonObject();
            err.addProperty("statusCode", e.status);
            err.addProperty("message", e.getMessage());
            err.addProperty("error", e.error);
            send(ex, e.status, "application/json; charset=utf-8", gson.toJson(err).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("statusCode", 500);
            err.addProperty("message", String.valueOf(e));
            err.addProperty("error", "Internal Server Error");
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The response body (a JsonElement, or PNG bytes), or null for an unknown route. */
    private Object route(HttpExchange ex, String method, String[] p, Map<String, String> q, boolean newVersion)
            throws IOException {
        int n = p.length;
        switch (p[0]) {
            case "users":
                if (n == 1 && method.equals("POST")) {
                    body(ex); // checked for a JSON object; its device tag is not kept
                    return user(store.createUser(), false);
                }
                if (n == 2 && method.equals("GET")) return user(store.user(p[1]), newVersion);
                if (n == 2 && method.equals("PATCH")) return user(store.patchUser(p[1], body(ex)), false);
                if (n == 3 && method.equals("PATCH")) {
                    switch (p[2]) {
                        case "remove-store":
                            return user(store.removeStore(p[1], field(body(ex), "storeName")), false);
                        case "remove-category":
                            return user(store.removeCategory(p[1], field(body(ex), "categoryId")), false);
                        case "remove-product":
                            return user(store.removeProduct(p[1], field(body(ex), "productId")), false);
                        default:
                            return null;
                    }
                }
                return null;
            case "products":
                if (!method.equals("GET")) return null;
                if (n == 1) return products(q, newVersion);
                if (n == 2) return product(store.product(p[1]));
                if (n == 3 && p[2].equals("photo")) return Png.of(store.product(p[1]).get("_id").getAsString());
                return null;
            case "sales":
                if (n == 2 && p[1].equals("categories") && method.equals("GET")) {
                    return store.categories(required(q, "country"));
                }
                return null;
            case "cities":
                if (n == 2 && p[1].equals("autocomplete") && method.equals("GET")) {
                    String text = required(q, "text");
                    String type = required(q, "type");
                    if (type.equals("city")) return store.cities(text, q.get("countryCode"), q.get("lang"));
                    if (type.equals("postcode")) return store.postcodes(text, q.get("countryCode"));
                    throw new Store.ApiException(400, "type must be city or postcode");
                }
                return null;
            case "assistants":
                if (n == 1 && method.equals("POST")) return message(store.addMessage(body(ex)));
                if (n == 2 && p[1].equals("history") && method.equals("GET")) {
                    JsonArray out = new JsonArray();
                    for (Store.Message m : store.history(required(q, "userId"), required(q, "assistantType"))) {
                        out.add(message(m));
                    }
                    return out;
                }
                if (n == 3 && p[1].equals("message") && method.equals("DELETE")) {
                    store.deleteMessage(p[2]);
                    return new JsonObject();
                }
                return null;
            default:
                return null;
        }
    }

    // ---- handlers ----

    /**
     * With the api-version header: the user's feed page (skip, limit; default 0 and 10). Without
     * it: the ids of the user's feed, paged the same way when skip or limit is given.
     */
    private JsonArray products(Map<String, String> q, boolean newVersion) {
        List<JsonObject> feed = store.feed(required(q, "userId"));
        int skip = number(q, "skip", 0);
        int limit = number(q, "limit", newVersion ? 10 : Integer.MAX_VALUE);
        int from = Math.min(skip, feed.size());
        int to = (int) Math.min((long) from + limit, feed.size());
        JsonArray out = new JsonArray();
        for (JsonObject p : feed.subList(from, to)) {
            if (newVersion) out.add(product(p));
            else out.add(p.get("_id").getAsString());
        }
        return out;
    }

    /**
     * A copy of the product with photoUrl and imgUrl pointing at this server's photo path, and its
     * duration (days left in the data) as the promo's last day, "d MMMM" in Ukrainian.
     */
    private JsonObject product(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.addProperty("duration", promoEnd(p.get("duration").getAsInt()));
        String url = baseUrl + "products/" + p.get("_id").getAsString() + "/photo";
        out.addProperty("imgUrl", url);
        out.addProperty("photoUrl", url);
        return out;
    }

    /** Today plus {@code daysLeft}, at the latest 31 December: the app assumes the current year. */
    private static String promoEnd(int daysLeft) {
        LocalDate today = LocalDate.now();
        LocalDate end = today.plusDays(daysLeft);
        if (end.getYear() != today.getYear()) end = LocalDate.of(today.getYear(), 12, 31);
        return end.format(DateTimeFormatter.ofPattern("d MMMM", new Locale("uk")));
    }

    private JsonObject user(Store.User u, boolean newVersion) {
        synchronized (store) {
            return userJson(u, newVersion);
        }
    }

    private JsonObject userJson(Store.User u, boolean newVersion) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.add("liked", Store.array(u.liked));
        o.add("disliked", Store.array(u.disliked));
        o.add("categories", Store.array(u.categories));
        o.add("stores", Store.array(u.stores));
        o.add("availableStores", Store.array(Store.availableStores(u)));
        o.addProperty("logged_in", u.loggedIn);
        o.addProperty("createdAt", Store.iso(u.createdAt));
        o.addProperty("updatedAt", Store.iso(u.updatedAt));
        o.addProperty("city", u.city);
        o.addProperty("zipcode", u.zipcode);
        o.addProperty("state", u.state);
        o.addProperty("country", u.country);
        JsonObject chats = new JsonObject();
        if (newVersion) {
            store.chatProducts(u).forEach((storeName, list) -> {
                JsonArray a = new JsonArray();
                for (JsonObject p : list) a.add(product(p));
                chats.add(storeName, a);
            });
        } else {
            u.chats.forEach((storeName, ids) -> chats.add(storeName, Store.array(ids)));
        }
        o.add("chats", chats);
        o.addProperty("productSessionExpireDate", Store.iso(u.updatedAt.plusSeconds(24 * 3600)));
        o.addProperty("chatsCheckExpireDate", Store.iso(u.updatedAt.plusSeconds(7 * 24 * 3600)));
        return o;
    }

    private static JsonObject message(Store.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", m.id);
        o.addProperty("message", m.text);
        o.addProperty("assistantType", m.assistantType);
        o.addProperty("userId", m.userId);
        o.addProperty("createdAt", Store.iso(m.createdAt));
        o.addProperty("updatedAt", Store.iso(m.createdAt));
        return o;
    }

    // ---- request and response helpers ----

    /** The request body as a JSON object; an empty body counts as {}. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new Store.ApiException(400, "The body must be a JSON object");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Store.ApiException(400, "The body is not valid JSON");
        }
    }

    private static String field(JsonObject body, String key) {
        JsonElement v = body.get(key);
        if (v == null || !v.isJsonPrimitive() || v.getAsString().isEmpty()) {
            throw new Store.ApiException(400, key + " is required");
        }
        return v.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    private static String required(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null) throw new Store.ApiException(400, key + " is required");
        return v;
    }

    private static int number(Map<String, String> q, String key, int fallback) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) return fallback;
        try {
            int n = Integer.parseInt(v);
            if (n < 0) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new Store.ApiException(400, key + " must be a whole number, 0 or more");
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Solid-colour 64x64 PNGs, the colour picked from a palette by the product id. */
    static final class Png {
        private static final int[] PALETTE = {
                0xE57373, 0xF06292, 0xBA68C8, 0x9575CD, 0x7986CB, 0x64B5F6,
                0x4DD0E1, 0x4DB6AC, 0x81C784, 0xDCE775, 0xFFD54F, 0xFF8A65,
        };
        private static final Map<Integer, byte[]> CACHE = new HashMap<>();

        static synchronized byte[] of(String productId) {
            int rgb = PALETTE[Math.floorMod(productId.hashCode(), PALETTE.length)];
            return CACHE.computeIfAbsent(rgb, c -> solid(64, 64, (c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff));
        }

        private static byte[] solid(int w, int h, int r, int g, int b) {
            byte[] raw = new byte[h * (1 + 3 * w)];
            for (int y = 0, i = 0; y < h; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < w; x++) {
                    raw[i++] = (byte) r;
                    raw[i++] = (byte) g;
                    raw[i++] = (byte) b;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            d.end();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
            out.writeBytes(t);
            out.writeBytes(data);
            out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
    }
}
