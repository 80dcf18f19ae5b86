// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

/**
 * Turns state objects into the JSON the app's entity classes read (com.net.httpworker.entity).
 * Keys are the entity field names or their @SerializedName values.
 */
final class Views {
    private final BackendState state;

    Views(BackendState state) {
        this.state = state;
    }

    /** UserBean, the "user" inside UserData. */
    JsonObject userBean(User u, ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id());
        o.addProperty("nickname", u.nickname());
        o.addProperty("avatar", r.imageUrl(u.avatar()));
        o.addProperty("avatar_verify", "");
        o.addProperty("gender", u.gender());
        String birthday = state.ugc().birthday(u);
        o.addProperty("birthday", birthday == null ? "" : birthday);
        o.addProperty("status", 1);
        o.addProperty("login_type", u.loginType());
        o.addProperty("role", u.role());
        // The home list opens on this code: a visitor has no country, so the chosen language serves.
        o.addProperty("country_code", u.countryCode().isEmpty() && u.favouriteLanguage() != null
                ? u.favouriteLanguage() : u.countryCode());
        o.addProperty("vip_state", u.vip() ? 1 : 0);
        o.addProperty("vip_expire_at", "");
        o.add("location", JsonNull.INSTANCE);
        return o;
    }

    /** UserData: answered by socialLogin and /v1/user/info. */
    JsonObject userData(User u, String token, boolean registered, ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("register", registered);
        o.addProperty("diamonds", u.diamonds());
        o.addProperty("earned", 0);
        o.addProperty("total_calls", 0);
        o.addProperty("total_connected", 0);
        o.addProperty("total_duration", 0);
        o.addProperty("card_num", u.freeCards());
        o.addProperty("is_vip_flag", u.vip());
        o.addProperty("is_card_flag", u.freeCards() > 0);
        o.addProperty("share_link", "");
        JsonObject level = new JsonObject();
        int[] needed = MineEndpoints.LEVEL_EXPERIENCE;
        int at = Math.min(u.level(), needed.length - 1);
        level.addProperty("empirical_cur", String.valueOf(needed[Math.min(at + 1, needed.length - 1)]));
        level.addProperty("empirical_prv", String.valueOf(needed[at]));
        level.addProperty("user_levels", u.level());
        level.addProperty("empirical_value", u.experience());
        o.add("user_levels_info", level);
        o.add("user", userBean(u, r));
        return o;
    }

    /** AnchorBean as seen by one user (like_state is that user's). */
    JsonObject anchorBean(Host h, User viewer, ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id());
        o.addProperty("user_id", h.id());
        o.addProperty("nickname", h.nickname());
        o.addProperty("avatar", r.imageUrl(h.avatar()));
        o.addProperty("gender", h.gender());
        o.addProperty("birthday", birthday(h.age()));
        o.addProperty("introduction", h.intro());
        o.add("location", location(h));
        o.addProperty("recovery", 1);
        o.addProperty("type", 1);
        o.addProperty("login_type", 0);
        o.addProperty("vip_state", 0);
        o.addProperty("online", h.online());
        o.addProperty("price", h.price());
        o.addProperty("role", 1);
        o.addProperty("levels", 0);
        o.addProperty("cover", r.imageUrl(h.photos().isEmpty() ? h.avatar() : h.photos().get(0)));
        o.addProperty("free", false);
        o.addProperty("is_free", 0);
        o.addProperty("country_icon", r.imageUrl(flag(h.country())));
        o.addProperty("like_state", viewer != null && viewer.likes(h.id()));
        o.addProperty("like_num", h.likeCount());
        o.add("album_photo", albums(h, r));
        JsonArray labels = new JsonArray();
        for (int id : h.labelIds()) {
            labels.add(label(id));
        }
        o.add("labels", labels);
        return o;
    }

    /** AlbumBean list: the host's photos. */
    JsonArray albums(Host h, ApiRequest r) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (String photo : h.photos()) {
            JsonObject a = new JsonObject();
            a.addProperty("id", h.id() * 100 + (++n));
            a.addProperty("user_id", h.id());
            a.addProperty("resource", r.imageUrl(photo));
            a.addProperty("state", 0);
            out.add(a);
        }
        return out;
    }

    /** A label {id, name}; an id missing from data.json's labels gets an empty name. */
    JsonObject label(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        BackendState.Label l = state.label(id);
        o.addProperty("name", l == null ? "" : l.name());
        return o;
    }

    /** AnchorListData page: total is the number matched, list the requested slice. */
    JsonObject anchorPage(List<Host> matched, int page, int size, User viewer, ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("total", matched.size());
        o.add("list", anchorList(slice(matched, page, size), viewer, r));
        o.addProperty("recommend", false);
        o.addProperty("recommend_total", 0);
        o.add("recommend_list", new JsonArray());
        return o;
    }

    JsonArray anchorList(List<Host> hosts, User viewer, ApiRequest r) {
        JsonArray out = new JsonArray();
        for (Host h : hosts) {
            out.add(anchorBean(h, viewer, r));
        }
        return out;
    }

    /** Items of 1-based page {@code page} with {@code size} per page; empty past the end. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return List.of();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject location(Host h) {
        JsonObject o = new JsonObject();
        o.addProperty("city", h.city());
        o.addProperty("country_name", h.countryName());
        o.addProperty("country_code", h.country());
        return o;
    }

    /** Flag image path for a country code. */
    static String flag(String countryCode) {
        return countryCode == null || countryCode.isEmpty()
                ? ""
                : "img/flag-" + countryCode.toLowerCase(Locale.ROOT) + ".png";
    }

    /** A birthday that gives exactly {@code age} today. */
    static String birthday(int age) {
        return LocalDate.now().minusYears(age).toString();
    }
}
