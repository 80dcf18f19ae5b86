// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows: the fixed catalogue from data.json (languages, labels, hosts,
 * app config) and what changes while it runs (users, tokens, likes, greetings, incomes, recharges,
 * the discover flag). Tests reach it through {@link BackendStandIn#state()} to read or set values.
 *
 * <p>Methods that change more than one object are synchronized on this state.
 */
public final class BackendState {

    /** A language in the favourite-language and home language lists. */
    public record Language(String code, String name, String enName, String icon, String describe) {}

    /** A host label (interest tag). */
    public record Label(int id, String name) {}

    /** A report the app sent (ReportEndpoints): its path, the user (0 when it carries no token) and its body. */
    public record AppReport(String path, int userId, JsonObject body) {}

    /** What socialLogin did: the user, and whether it was created by this login. */
    public record Login(User user, boolean registered, String token) {}

    private static final int FIRST_USER_ID = 100001;

    private final SecureRandom random = new SecureRandom();

    private final JsonObject appConfig;
    private final JsonObject newUser;
    private final List<Language> languages;
    private final String labelTitle;
    private final List<Label> labels;
    private final Map<Integer, Host> hosts;
    private final JsonArray adverts;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> userIdByDevice = new HashMap<>();
    private final Map<String, Integer> userIdByToken = new HashMap<>();
    private final List<User> signUps = new ArrayList<>();
    private final List<AppReport> appReports = new ArrayList<>();
    private int nextUserId = FIRST_USER_ID;
    private volatile boolean discoverOpen;
    private final UgcState ugc = new UgcState();
    private final MineState mine = new MineState();

    /** Call records, account passwords and deleted accounts of the me tab (MineEndpoints). */
    public MineState mine() {
        return mine;
    }

    /** Profile extras, blocks and reports of the profile endpoints (UgcEndpoints). */
    public UgcState ugc() {
        return ugc;
    }
    private final StoreState store = new StoreState();

    /** The store's orders (StoreEndpoints). */
    public StoreState store() {
        return store;
    }

    private final CallBook calls = new CallBook();
    private final ChargeRules charges = new ChargeRules(store);

    /** The server's charge decisions (the endpoints that charge, and the routes it serves). */
    ChargeRules charges() {
        return charges;
    }

    /** The video calls and their charges (CallEndpoints). */
    public CallBook calls() {
        return calls;
    }

    private BackendState(JsonObject data) {
        appConfig = data.getAsJsonObject("app_config");
        newUser = data.getAsJsonObject("new_user");
        discoverOpen = data.getAsJsonObject("system").get("discover_is_open").getAsBoolean();

        List<Language> langs = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("languages")) {
            JsonObject o = e.getAsJsonObject();
            langs.add(new Language(str(o, "code"), str(o, "name"), str(o, "en_name"),
                    str(o, "icon"), str(o, "describe")));
        }
        languages = Collections.unmodifiableList(langs);

        JsonObject labelGroup = data.getAsJsonObject("labels");
        labelTitle = str(labelGroup, "title");
        List<Label> labelList = new ArrayList<>();
        for (JsonElement e : labelGroup.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            labelList.add(new Label(o.get("id").getAsInt(), str(o, "name")));
        }
        labels = Collections.unmodifiableList(labelList);

        Map<Integer, Host> hostMap = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("hosts")) {
            Host h = hostFromJson(e.getAsJsonObject());
            hostMap.put(h.id(), h);
        }
        hosts = Collections.unmodifiableMap(hostMap);

        for (JsonElement e : data.getAsJsonArray("fans")) {
            JsonObject o = e.getAsJsonObject();
            User fan = new User(o.get("id").getAsInt(), null, 0, str(o, "nickname"),
                    str(o, "avatar"), 1, str(o, "country_code"));
            fan.setLevel(o.get("level").getAsInt());
            JsonObject recharge = o.getAsJsonObject("recharge");
            fan.addRecharge(Period.WEEK, recharge.get("week").getAsLong());
            fan.addRecharge(Period.MONTH, recharge.get("month").getAsLong());
            users.put(fan.id(), fan);
        }

        adverts = data.has("adverts") ? data.getAsJsonArray("adverts") : new JsonArray();
    }

    /** Builds the state from the class path resource /backend/data.json. */
    public static BackendState load() {
        return new BackendState(readData());
    }

    /** The class path resource /backend/data.json, which each area's endpoints also read. */
    static JsonObject readData() {
        try (InputStream in = BackendState.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IllegalStateException(
                        "class path resource /backend/data.json not found (stubs/backend/resources)");
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /backend/data.json", e);
        }
    }

    private static Host hostFromJson(JsonObject o) {
        List<String> photos = new ArrayList<>();
        for (JsonElement p : o.getAsJsonArray("photos")) {
            photos.add(p.getAsString());
        }
        List<Integer> labelIds = new ArrayList<>();
        for (JsonElement l : o.getAsJsonArray("labels")) {
            labelIds.add(l.getAsInt());
        }
        Host h = new Host(o.get("id").getAsInt(), str(o, "nickname"), str(o, "avatar"),
                o.get("age").getAsInt(), o.get("gender").getAsInt(), str(o, "country"),
                str(o, "country_name"), str(o, "city"), str(o, "language"),
                o.get("online").getAsInt(), o.get("price").getAsInt(), o.get("likes").getAsInt(),
                photos, labelIds, str(o, "intro"), str(o, "hi_text"));
        h.setAlbumLocked(o.has("album_locked") && o.get("album_locked").getAsBoolean());
        JsonObject income = o.getAsJsonObject("income");
        h.addIncome(Period.WEEK, income.get("week").getAsLong());
        h.addIncome(Period.MONTH, income.get("month").getAsLong());
        return h;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- catalogue -------------------------------------------------------------------------

    /** The values /v1/config answers with (a copy; edit data.json to change them). */
    public JsonObject appConfig() {
        return appConfig.deepCopy();
    }

    public List<Language> languages() {
        return languages;
    }

    public Language language(String code) {
        for (Language l : languages) {
            if (l.code().equalsIgnoreCase(code)) {
                return l;
            }
        }
        return null;
    }

    /** Title of the one label group. */
    public String labelTitle() {
        return labelTitle;
    }

    public List<Label> labels() {
        return labels;
    }

    public Label label(int id) {
        for (Label l : labels) {
            if (l.id() == id) {
                return l;
            }
        }
        return null;
    }

    /** All hosts in data.json order. */
    public List<Host> hosts() {
        return new ArrayList<>(hosts.values());
    }

    public Host host(int id) {
        return hosts.get(id);
    }

    /** Adverts from data.json whose "type" equals the given one. */
    public JsonArray adverts(int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : adverts) {
            JsonElement t = e.getAsJsonObject().get("type");
            if (t != null && t.getAsInt() == type) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    // ---- system flags ----------------------------------------------------------------------

    public boolean isDiscoverOpen() {
        return discoverOpen;
    }

    public void setDiscoverOpen(boolean open) {
        discoverOpen = open;
    }

    private volatile String homeListMode = "double_list";

    /** The home list the AB config hands out: "double_list" (the grid) or "single_list". */
    public String homeListMode() {
        return homeListMode;
    }

    public void setHomeListMode(String mode) {
        homeListMode = mode;
    }

    private volatile boolean newerVersionOffered;

    /**
     * Whether /v1/config/version names data.json's app_version (a newer version, which opens the
     * app's update dialog at each start); off unless a test sets it.
     */
    public boolean isNewerVersionOffered() {
        return newerVersionOffered;
    }

    public void setNewerVersionOffered(boolean offered) {
        newerVersionOffered = offered;
    }

    private volatile boolean dayBoxByAd;

    /** Whether day boxes answer view (coins claimed by watching an ad), as data.json's day_box.view does. */
    public boolean isDayBoxByAd() {
        return dayBoxByAd;
    }

    public void setDayBoxByAd(boolean byAd) {
        dayBoxByAd = byAd;
    }

    // ---- users and tokens ------------------------------------------------------------------

    /**
     * Logs a device in: the first login for a device key creates its user (registered = true),
     * later ones find it. Each login issues a new token; earlier tokens of the user stay valid.
     */
    public synchronized Login login(String deviceKey, int loginType) {
        Integer existing = userIdByDevice.get(deviceKey);
        boolean registered = existing == null;
        User user;
        if (registered) {
            int id = nextUserId++;
            user = new User(id, deviceKey, loginType, "Visitor" + id, "img/user-default.png",
                    newUser.get("gender").getAsInt(), "");
            user.setDiamonds(newUser.get("diamonds").getAsInt());
            user.setFreeSeconds(newUser.get("free_seconds").getAsInt());
            user.setFreeCards(newUser.get("free_cards").getAsInt());
            user.setExperience(newUser.get("experience").getAsInt());
            users.put(id, user);
            userIdByDevice.put(deviceKey, id);
            signUps.add(user);
        } else {
            user = users.get(existing);
        }
        return new Login(user, registered, issueToken(user));
    }

    /** A new random token for the user; the user's other tokens stay valid. */
    public synchronized String issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        userIdByToken.put(token.toString(), user.id());
        return token.toString();
    }

    /** Makes a token unknown, so requests carrying it get TokenInvalid. */
    public synchronized void revokeToken(String token) {
        userIdByToken.remove(token);
    }

    /** The user a token belongs to, or null when the token is unknown. */
    public synchronized User userForToken(String token) {
        Integer id = token == null ? null : userIdByToken.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user signed up from a device key (device_id, or third_token when no device_id). */
    public synchronized User userForDevice(String deviceKey) {
        Integer id = userIdByDevice.get(deviceKey);
        return id == null ? null : users.get(id);
    }

    /** All users, seeded fans first, then sign-ups in order. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Users created by socialLogin, in the order they signed up. */
    public synchronized List<User> signUps() {
        return new ArrayList<>(signUps);
    }

    /** The reports the app sent, oldest first. */
    public synchronized List<AppReport> appReports() {
        return new ArrayList<>(appReports);
    }

    synchronized void addAppReport(AppReport report) {
        appReports.add(report);
    }

    // ---- actions that touch both a user and a host ------------------------------------------

    /** Flips the user's like on a host and moves the host's like count with it. */
    public synchronized boolean toggleLike(User user, Host host) {
        boolean liked = user.toggleLike(host.id());
        host.setLikeCount(Math.max(0, host.likeCount() + (liked ? 1 : -1)));
        return liked;
    }

    /** Records that the user said hi to the host. */
    public synchronized void recordGreeting(User user, Host host) {
        user.recordGreeting(host.id());
    }
}
