// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One call as an endpoint sees it: the path, the JSON body (for GET, the query parameters as
 * strings), the signed-in user when the endpoint needs one, and the server's base URL for turning
 * image paths into URLs.
 *
 * <p>Android's JSONObject leaves a key out when its value is null, so a missing key and a JSON
 * null read the same here: as absent.
 */
final class ApiRequest {
    private final String path;
    private final JsonObject body;
    private final User user;
    private final String baseUrl;

    ApiRequest(String path, JsonObject body, User user, String baseUrl) {
        this.path = path;
        this.body = body;
        this.user = user;
        this.baseUrl = baseUrl;
    }

    String path() {
        return path;
    }

    JsonObject body() {
        return body;
    }

    /** The user resolved from the body's token; non-null for endpoints that require one. */
    User user() {
        return user;
    }

    /** An absolute URL for an image path from data.json; http(s) URLs pass through unchanged. */
    String imageUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    boolean has(String key) {
        JsonElement e = body.get(key);
        return e != null && !e.isJsonNull();
    }

    /** The value as a string, or def when absent. Numbers and booleans are turned into text. */
    String string(String key, String def) {
        return has(key) ? body.get(key).getAsString() : def;
    }

    /** The value as an int (a JSON number or numeric text), or def when absent. */
    int integer(String key, int def) {
        if (!has(key)) {
            return def;
        }
        JsonElement e = body.get(key);
        try {
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                return e.getAsInt();
            }
            return Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException ex) {
            throw new ApiException("BadRequest", key + " must be an integer");
        }
    }

    /** The value as an int; refuses the call with BadRequest when absent. */
    int requiredInteger(String key) {
        if (!has(key)) {
            throw new ApiException("BadRequest", key + " is required");
        }
        return integer(key, 0);
    }

    /** A JSON array of ints, also accepted as its text form ("[3,7]"); empty when absent. */
    List<Integer> integers(String key) {
        List<Integer> out = new ArrayList<>();
        if (!has(key)) {
            return out;
        }
        JsonElement e = body.get(key);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (!e.isJsonArray()) {
            throw new ApiException("BadRequest", key + " must be an array of integers");
        }
        JsonArray array = e.getAsJsonArray();
        for (JsonElement item : array) {
            out.add(item.getAsInt());
        }
        return out;
    }
}
