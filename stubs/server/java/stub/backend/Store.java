// Stand-in for the app's backend (its data and in-memory state), written for running the app and its tests here.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The fixed data (products, categories, cities, postcodes) read from the class path under /backend/,
 * and the users and assistant messages created while the server runs. Every public method is
 * synchronized; the HTTP layer maps {@link ApiException} to an error response.
 */
final class Store {

    static final List<String> UA_STORES = List.of("atb", "silpo", "novus", "fora", "auchan", "varus");
    static final List<String> CA_STORES = List.of("freshco", "realcanadiansuperstore", "nofrills", "walmart", "metro");
    private static final Set<String> ASSISTANT_TYPES = Set.of("chef", "mealPlan", "bartender", "affirmation");
    private static final Set<String> SCALAR_KEYS = Set.of("logged_in", "city", "state", "country", "zipcode");
    private static final Set<String> LIST_KEYS = Set.of("liked", "disliked", "stores", "categories");

    /** A 4xx answer: status, message and the HTTP reason phrase. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
            this.error = status == 404 ? "Not Found" : "Bad Request";
        }
    }

    static final class User {
        final String id;
        final List<String> liked = new ArrayList<>();
        final List<String> disliked = new ArrayList<>();
        final List<String> categories = new ArrayList<>();
        final List<String> stores = new ArrayList<>();
        /** Liked product ids by the product's storeName, in like order. */
        final Map<String, List<String>> chats = new LinkedHashMap<>();
        String loggedIn = "false";
        String city;
        String zipcode;
        String state;
        String country;
        final Instant createdAt;
        Instant updatedAt;

        User(String id, Instant now) {
            this.id = id;
            this.createdAt = now;
            this.updatedAt = now;
        }
    }

    static final class Message {
        final String id;
        final String userId;
        final String assistantType;
        final String text;
        final Instant createdAt;

        Message(String id, String userId, String assistantType, String text, Instant createdAt) {
            this.id = id;
            this.userId = userId;
            this.assistantType = assistantType;
            this.text = text;
            this.createdAt = createdAt;
        }
    }

    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final JsonObject categories;
    private final JsonObject cities;
    private final JsonArray postcodes;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final AtomicLong counter = new AtomicLong(ThreadLocalRandom.current().nextLong(1L << 40));

    Store() {
        for (JsonElement e : load("products").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("_id").getAsString(), p);
        }
        categories = load("categories").getAsJsonObject();
        cities = load("cities").getAsJsonObject();
        postcodes = load("postcodes").getAsJsonArray();
    }

    private static JsonElement load(String name) {
        String path = "/backend/" + name + ".json";
        InputStream in = Store.class.getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing class path resource " + path);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + path, e);
        }
    }

    /** A 24 hex digit id in the style of a database object id: seconds, then a counter. */
    private String newId() {
        return String.format("%08x%016x", Instant.now().getEpochSecond(), counter.incrementAndGet());
    }

    static String iso(Instant t) {
        return t.truncatedTo(ChronoUnit.MILLIS).toString().replaceFirst("(:\\d\\d)Z$", "$1.000Z");
    }

    // ---- users ----

    synchronized User createUser() {
        User u = new User(newId(), Instant.now());
        users.put(u.id, u);
        return u;
    }

    synchronized User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiException(404, "User not found");
        return u;
    }

    /**
     * A string under a scalar key sets it; a string under liked/disliked/stores/categories adds it
     * to that list once; an array under one of those four replaces the list. Unknown keys are
     * ignored.
     */
    synchronized User patchUser(String id, JsonObject body) {
        User u = user(id);
        // Check everything first so a bad body changes nothing.
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (SCALAR_KEYS.contains(key)) {
                if (!v.isJsonNull() && !v.isJsonPrimitive()) throw new ApiException(400, key + " must be a string");
            } else if (LIST_KEYS.contains(key)) {
                if (v.isJsonArray()) {
                    for (JsonElement item : v.getAsJsonArray()) {
                        if (!item.isJsonPrimitive()) throw new ApiException(400, key + " must be an array of strings");
                    }
                } else if (!v.isJsonPrimitive()) {
                    throw new ApiException(400, key + " must be a string or an array of strings");
                }
                if (key.equals("liked") || key.equals("disliked")) {
                    if (v.isJsonPrimitive()) product(v.getAsString());
                    else for (String pid : strings(v)) product(pid);
                }
            }
        }
        boolean locationChanged = false;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            String s = v.isJsonPrimitive() ? v.getAsString() : null;
            switch (key) {
                case "logged_in":
                    u.loggedIn = s == null ? "false" : s;
                    break;
                case "city":
                    u.city = s;
                    locationChanged = true;
                    break;
                case "state":
                    u.state = s;
                    break;
                case "country":
                    u.country = s;
                    locationChanged = true;
                    break;
                case "zipcode":
                    u.zipcode = s;
                    break;
                case "liked":
                    if (s != null) like(u, s);
                    else {
                        u.liked.clear();
                        u.chats.clear();
                        for (String pid : strings(v)) like(u, pid);
                    }
                    break;
                case "disliked":
                    if (s != null) dislike(u, s);
                    else replace(u.disliked, strings(v));
                    break;
                case "stores":
                    if (s != null) addOnce(u.stores, s);
                    else replace(u.stores, strings(v));
                    break;
                case "categories":
                    if (s != null) addOnce(u.categories, s);
                    else replace(u.categories, strings(v));
                    break;
                default:
                    break;
            }
        }
        // A city sent without a zipcode replaces the whole location (the city screen's PATCH).
        if (body.has("city") && !body.has("zipcode")) u.zipcode = null;
        if (locationChanged) {
            // Keep only the stores and categories of the new country.
            List<String> available = availableStores(u);
            if (!available.isEmpty()) {
                u.stores.retainAll(available);
                Set<String> ids = new LinkedHashSet<>();
                for (JsonElement c : categories(countryCode(u.country))) ids.add(c.getAsJsonObject().get("id").getAsString());
                u.categories.retainAll(ids);
            }
        }
        u.updatedAt = Instant.now();
        return u;
    }

    private void like(User u, String productId) {
        JsonObject p = product(productId);
        u.disliked.remove(productId);
        if (!addOnce(u.liked, productId)) return;
        String store = p.has("storeName") && !p.get("storeName").isJsonNull() ? p.get("storeName").getAsString() : "";
        u.chats.computeIfAbsent(store, k -> new ArrayList<>()).add(productId);
    }

    private void dislike(User u, String productId) {
        product(productId);
        removeLiked(u, productId);
        addOnce(u.disliked, productId);
    }

    private static void removeLiked(User u, String productId) {
        u.liked.remove(productId);
        u.chats.values().forEach(ids -> ids.remove(productId));
        u.chats.values().removeIf(List::isEmpty);
    }

    synchronized User removeStore(String id, String storeName) {
        User u = user(id);
        u.stores.remove(storeName);
        u.updatedAt = Instant.now();
        return u;
    }

    synchronized User removeCategory(String id, String categoryId) {
        User u = user(id);
        u.categories.remove(categoryId);
        u.updatedAt = Instant.now();
        return u;
    }

    synchronized User removeProduct(String id, String productId) {
        User u = user(id);
        removeLiked(u, productId);
        u.updatedAt = Instant.now();
        return u;
    }

    /** "ua" for Ukraine (in either language), "ca" for Canada, else null. */
    static String countryCode(String country) {
        if (country == null) return null;
        switch (country.trim().toLowerCase(Locale.ROOT)) {
            case "ua":
            case "ukraine":
            case "україна":
                return "ua";
            case "ca":
            case "canada":
            case "канада":
                return "ca";
            default:
                return null;
        }
    }

    static List<String> availableStores(User u) {
        String code = countryCode(u.country);
        if ("ua".equals(code)) return UA_STORES;
        if ("ca".equals(code)) return CA_STORES;
        return List.of();
    }

    // ---- products ----

    synchronized JsonObject product(String id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) throw new ApiException(404, "Product not found");
        return p;
    }

    /** The user's feed: products of the user's stores and categories, in data file order. */
    synchronized List<JsonObject> feed(String userId) {
        User u = user(userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) {
            String store = p.has("storeName") && !p.get("storeName").isJsonNull() ? p.get("storeName").getAsString() : null;
            String category = p.has("mainCategory") && !p.get("mainCategory").isJsonNull()
                    ? String.valueOf(p.get("mainCategory").getAsInt()) : null;
            if (u.stores.contains(store) && u.categories.contains(category)) out.add(p);
        }
        return out;
    }

    /** The user's liked products grouped by store, for the 2.2.0 user shape. */
    synchronized Map<String, List<JsonObject>> chatProducts(User u) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        u.chats.forEach((store, ids) -> {
            List<JsonObject> list = new ArrayList<>();
            for (String pid : ids) {
                JsonObject p = products.get(pid);
                if (p != null) list.add(p);
            }
            if (!list.isEmpty()) out.put(store, list);
        });
        return out;
    }

    // ---- reference data ----

    synchronized JsonArray categories(String country) {
        if (country == null) return new JsonArray();
        JsonElement list = categories.get(country.toLowerCase(Locale.ROOT));
        return list == null ? new JsonArray() : list.getAsJsonArray().deepCopy();
    }

    /**
     * Cities whose name starts with text (ignoring case): Ukrainian ones in lang (uk or en,
     * default en) for countryCode ua, the postcodes' cities for ca, both when no code is given.
     */
    synchronized JsonArray cities(String text, String countryCode, String lang) {
        String prefix = text.trim().toLowerCase(Locale.ROOT);
        String code = countryCode == null || countryCode.isEmpty() ? null : countryCode.toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (prefix.isEmpty()) return out;
        if (code == null || code.equals("ua")) {
            JsonElement rows = cities.get("uk".equalsIgnoreCase(lang) ? "uk" : "en");
            for (JsonElement row : rows.getAsJsonArray()) {
                if (row.getAsJsonObject().get("city").getAsString().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    out.add(row.deepCopy());
                }
            }
        }
        if (code == null || code.equals("ca")) {
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement row : postcodes) {
                JsonObject r = row.getAsJsonObject();
                String city = r.get("city").getAsString();
                if (city.toLowerCase(Locale.ROOT).startsWith(prefix) && seen.add(city)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("city", city);
                    c.add("state", r.get("state"));
                    c.add("country", r.get("country"));
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** Canadian postcodes starting with text, ignoring case and spaces; none for other countries. */
    synchronized JsonArray postcodes(String text, String countryCode) {
        String prefix = text.replace(" ", "").toUpperCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (prefix.isEmpty()) return out;
        if (countryCode != null && !countryCode.isEmpty() && !countryCode.equalsIgnoreCase("ca")) return out;
        for (JsonElement row : postcodes) {
            String code = row.getAsJsonObject().get("postcode").getAsString().replace(" ", "");
            if (code.startsWith(prefix)) out.add(row.deepCopy());
        }
        return out;
    }

    // ---- assistants ----

    synchronized Message addMessage(JsonObject body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            if (!v.isJsonPrimitive()) throw new ApiException(400, e.getKey() + " must be a string");
            f.put(e.getKey(), v.getAsString().trim());
        }
        String type = f.get("assistantType");
        if (type == null || !ASSISTANT_TYPES.contains(type)) {
            throw new ApiException(400, "assistantType must be one of chef, mealPlan, bartender, affirmation");
        }
        if (f.get("userId") == null || f.get("userId").isEmpty()) throw new ApiException(400, "userId is required");
        User u = user(f.get("userId"));
        Message m = new Message(newId(), u.id, type, Replies.compose(type, f), Instant.now());
        messages.put(m.id, m);
        return m;
    }

    synchronized List<Message> history(String userId, String assistantType) {
        User u = user(userId);
        List<Message> out = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.userId.equals(u.id) && m.assistantType.equals(assistantType)) out.add(m);
        }
        return out;
    }

    synchronized void deleteMessage(String id) {
        if (messages.remove(id) == null) throw new ApiException(404, "Message not found");
    }

    // ---- helpers ----

    private static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    private static boolean addOnce(List<String> list, String value) {
        if (list.contains(value)) return false;
        list.add(value);
        return true;
    }

    private static void replace(List<String> list, List<String> values) {
        list.clear();
        for (String v : values) addOnce(list, v);
    }

    static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(new JsonPrimitive(v));
        return a;
    }
}
