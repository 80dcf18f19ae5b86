// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Daily sign-in, day box, gift and program endpoints, from the app's CommonService, UserService,
 * GiftService and ProgramService and their callers (CommonModel, UserRepo, GiftRepo, ProgramRepo,
 * HomePresenter, HotPresenter, SignInPresenter, DayBoxDialog, GiftManager, ProgramPresenter).
 *
 * <p>Catalogue from data.json: "sign_in" (the seven prizes of the check-in week), "day_box"
 * (countdown, reward, how many hosts it offers, turntable), "gifts" and "programs" (host 0 marks
 * an official program that every host offers; "second" is how long a program stays locked
 * after the user first lists it, its countdown in the app). Charges take coins from {@link User#diamonds()};
 * a charge the balance cannot cover is refused with the code of {@link ChargeRules} (gifts,
 * add_order, and add_order_n as in a call), and the coins spent are added to the host's recorded
 * income.
 * Check-in days are kept on the user ({@link User#checkInDays()}); "today" is the UTC date.
 */
final class SignGiftEndpoints {
    private final BackendState state;
    private final Views views;
    private final JsonArray prizes;
    private final JsonObject dayBox;
    private final JsonArray gifts;
    private final JsonArray programs;

    /** Per user id: epoch second at which the day box opens again (absent: open now). */
    private final Map<Integer, Long> boxOpensAt = new HashMap<>();
    /** Per user id: the coins of the last box opened, while its ad bonus is unclaimed. */
    private final Map<Integer, Integer> boxBonus = new HashMap<>();
    /** Gifts sent (any user), oldest first: the broadcast rows. */
    private final List<JsonObject> giftsSent = new ArrayList<>();
    static final int BROADCAST_LIMIT = 10;
    /** Per "user:program": epoch millisecond at which a locked program unlocks for the user. */
    private final Map<String, Long> unlocksAt = new HashMap<>();

    SignGiftEndpoints(BackendState state, Views views) {
        this.state = state;
        this.views = views;
        JsonObject data = BackendState.readData();
        prizes = data.getAsJsonObject("sign_in").getAsJsonArray("prizes");
        dayBox = data.getAsJsonObject("day_box");
        gifts = data.getAsJsonArray("gifts");
        programs = data.getAsJsonArray("programs");
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/index/show", Endpoint.signedIn(this::signConfig));
        routes.put("/v1/user/task/checkin", Endpoint.signedIn(this::checkInWeek));
        routes.put("/v1/user/task/checkin_receive", Endpoint.signedIn(this::checkIn));
        routes.put("/v1/user/task/box_config", Endpoint.signedIn(this::boxConfig));
        routes.put("/v1/user/task/open_box", Endpoint.signedIn(this::openBox));
        routes.put("/v1/gifts/demandList", Endpoint.signedIn(this::giftList));
        routes.put("/v1/gifts/sendDemand", Endpoint.signedIn(this::sendGift));
        routes.put("/v1/user/broadcast/list", Endpoint.signedIn(this::broadcasts));
        routes.put("/v1/anchor/list/program_guides", Endpoint.signedIn(this::programList));
        routes.put("/v1/user/program/add_order", Endpoint.signedIn(this::placeProgram));
        routes.put("/v1/user/program/add_order_n", Endpoint.signedIn(this::placeProgram));
    }

    // ---- daily sign-in ---------------------------------------------------------------------

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    private static boolean checkedInToday(User u) {
        List<LocalDate> days = u.checkInDays();
        return !days.isEmpty() && days.get(days.size() - 1).equals(today());
    }

    /** Index in the prize week of today's prize: one step per check-in, today's counted out. */
    private int todayIndex(User u) {
        int done = u.checkInDays().size() - (checkedInToday(u) ? 1 : 0);
        return done % prizes.size();
    }

    /** SignInConfig: checkin true while the user may still check in today; first before any. */
    private JsonObject signConfig(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("checkin", !checkedInToday(r.user()));
        o.addProperty("first", r.user().checkInDays().isEmpty());
        return o;
    }

    /**
     * Prize {list}: the week's prizes, id "1".."7". state 3 for days taken, 2 for today's while it
     * is not taken, 1 for the days to come.
     */
    private JsonObject checkInWeek(ApiRequest r) {
        User u = r.user();
        int index = todayIndex(u);
        boolean taken = checkedInToday(u);
        JsonArray list = new JsonArray();
        for (int i = 0; i < prizes.size(); i++) {
            JsonObject p = prizes.get(i).getAsJsonObject();
            int amount = p.get("reward_amount").getAsInt();
            String pic = r.imageUrl(p.get("pic").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("title", p.get("title").getAsString());
            o.addProperty("small_pic", pic);
            o.addProperty("small_desc", "x" + amount);
            o.addProperty("middle_pic", pic);
            o.addProperty("middle_desc", amount + " coins");
            o.addProperty("reward_title", p.get("title").getAsString());
            o.addProperty("reward_desc", "+" + amount + " coins");
            o.addProperty("reward_amount", amount);
            o.addProperty("state", i < index || (i == index && taken) ? 3 : i == index ? 2 : 1);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * Body: task_id, the id of today's prize. Records today and adds the prize's coins; a second
     * check-in the same day is refused with "AlreadyCheckedIn", another day's prize with
     * "NotClaimable".
     */
    private JsonObject checkIn(ApiRequest r) {
        User u = r.user();
        int taskId = r.requiredInteger("task_id");
        synchronized (state) {
            if (checkedInToday(u)) {
                throw new ApiException("AlreadyCheckedIn", "already checked in today");
            }
            int index = todayIndex(u);
            if (taskId != index + 1) {
                throw new ApiException("NotClaimable", "prize " + taskId + " is not today's");
            }
            int amount = prizes.get(index).getAsJsonObject().get("reward_amount").getAsInt();
            u.addCheckInDay(today());
            u.setDiamonds(u.diamonds() + amount);
            JsonObject o = new JsonObject();
            o.addProperty("reward_amount", amount);
            o.addProperty("diamonds", u.diamonds());
            return o;
        }
    }

    // ---- day box ---------------------------------------------------------------------------

    private long secondsToBox(User u) {
        Long at = boxOpensAt.get(u.id());
        return at == null ? 0 : Math.max(0, at - System.currentTimeMillis() / 1000);
    }

    /** Sets when the user's day box opens next: seconds from now (0 opens it now). */
    synchronized void setBoxOpensIn(User u, long seconds) {
        boxOpensAt.put(u.id(), System.currentTimeMillis() / 1000 + seconds);
    }

    /** DayBoxConfig {next_seconds, total_seconds, sign_turntable_config}. */
    private synchronized JsonObject boxConfig(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("next_seconds", secondsToBox(r.user()));
        o.addProperty("total_seconds", dayBox.get("total_seconds").getAsLong());
        o.add("sign_turntable_config", dayBox.getAsJsonArray("turntable").deepCopy());
        return o;
    }

    /**
     * Body: ad_type. 1 opens the box once its countdown is over ("BoxNotReady" before): adds the
     * box's coins (not while view is set, data.json's day_box.view or BackendState.setDayBoxByAd:
     * then the ad claim, 2, brings them), restarts the countdown and answers DayBoxData {diamonds, view, list: online
     * hosts first, multiple 1}. 2 and 3 are the bonus after the ad, once per box: the same coins
     * again, multiple 2 ("NoBonus" when there is none).
     */
    private synchronized JsonObject openBox(ApiRequest r) {
        User u = r.user();
        int adType = r.requiredInteger("ad_type");
        int coins;
        int multiple = 1;
        JsonArray list = new JsonArray();
        if (adType == 1) {
            if (secondsToBox(u) > 0) {
                throw new ApiException("BoxNotReady", "the box opens in " + secondsToBox(u) + " s");
            }
            coins = dayBox.get("diamonds").getAsInt();
            setBoxOpensIn(u, dayBox.get("total_seconds").getAsLong());
            boxBonus.put(u.id(), coins);
            List<Host> hosts = state.hosts();
            hosts.sort((a, b) -> Integer.compare(rank(a.online()), rank(b.online())));
            int n = Math.min(dayBox.get("hosts").getAsInt(), hosts.size());
            for (Host h : hosts.subList(0, n)) {
                list.add(views.anchorBean(h, u, r));
            }
        } else {
            Integer bonus = boxBonus.remove(u.id());
            if (bonus == null) {
                throw new ApiException("NoBonus", "no box bonus to claim");
            }
            coins = bonus;
            multiple = 2;
        }
        // With view the box pays nothing yet: its coins come with the ad claim (2).
        boolean view = adType == 1 && (dayBox.get("view").getAsBoolean() || state.isDayBoxByAd());
        if (!view) {
            u.setDiamonds(u.diamonds() + coins);
        }
        JsonObject o = new JsonObject();
        o.addProperty("diamonds", coins);
        o.addProperty("view", view);
        o.add("list", list);
        o.addProperty("multiple", multiple);
        return o;
    }

    /** Online first, then busy, then offline. */
    private static int rank(int online) {
        return online == 1 ? 0 : online == 2 ? 1 : 2;
    }

    // ---- gifts -----------------------------------------------------------------------------

    private JsonObject giftBean(JsonObject g, ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.get("id").getAsInt());
        o.addProperty("name", g.get("name").getAsString());
        o.addProperty("price", g.get("price").getAsInt());
        o.addProperty("mid_pic", r.imageUrl(g.get("mid_pic").getAsString()));
        o.addProperty("app_id", r.integer("app_id", 0));
        o.addProperty("state", 1);
        o.addProperty("sortv", g.get("id").getAsInt());
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("stay_time", g.get("stay_time").getAsInt());
        dynamic.addProperty("effect_img", "");
        o.add("dynamic", dynamic);
        return o;
    }

    private JsonObject gift(int id) {
        for (JsonElement e : gifts) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException("NotFound", "no gift with id " + id);
    }

    /** GiftsData {gifts}; each gift carries the caller's app_id, so none shows as "super". */
    private JsonObject giftList(ApiRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : gifts) {
            list.add(giftBean(e.getAsJsonObject(), r));
        }
        JsonObject o = new JsonObject();
        o.add("gifts", list);
        return o;
    }

    /**
     * Body: gift_id, dst_id (a host), amount (how many, at least 1), message_id, demand_scene.
     * Charges price x amount; answers AccountData with the new balance.
     */
    private JsonObject sendGift(ApiRequest r) {
        JsonObject g = gift(r.requiredInteger("gift_id"));
        Host h = host(r.requiredInteger("dst_id"));
        int amount = Math.max(1, r.integer("amount", 1));
        charge(r.user(), h, g.get("price").getAsInt() * amount, ChargeRules.Kind.GIFT);
        recordBroadcast(r, g, h, amount);
        JsonObject o = new JsonObject();
        o.addProperty("diamonds", r.user().diamonds());
        o.addProperty("seconds", r.user().freeSeconds());
        o.addProperty("free_cards", r.user().freeCards());
        return o;
    }

    /** A BroadcastInfo row of a gift sent: who sent what to which host. */
    private synchronized void recordBroadcast(ApiRequest r, JsonObject g, Host h, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("user_avatar", r.imageUrl(r.user().avatar()));
        o.addProperty("msg", r.user().nickname() + " sent " + g.get("name").getAsString() + " x" + amount);
        o.addProperty("gift_avatar", r.imageUrl(g.get("mid_pic").getAsString()));
        o.addProperty("anchor_avatar", r.imageUrl(h.avatar()));
        o.addProperty("is_broadcast", true);
        o.addProperty("type", "gift");
        giftsSent.add(o);
    }

    /**
     * Answers BroadcastEntity {list: {gift, pay}}: the gifts sent on the stand-in, newest first,
     * at most {@link #BROADCAST_LIMIT}; no pay rows. No data while no gift has been sent.
     */
    private synchronized JsonObject broadcasts(ApiRequest r) {
        if (giftsSent.isEmpty()) {
            return null;
        }
        JsonArray gift = new JsonArray();
        for (int i = giftsSent.size() - 1; i >= 0 && gift.size() < BROADCAST_LIMIT; i--) {
            gift.add(giftsSent.get(i).deepCopy());
        }
        JsonObject list = new JsonObject();
        list.add("gift", gift);
        list.add("pay", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- programs --------------------------------------------------------------------------

    /**
     * The programs a host offers: the official ones (host 0, type 1), then its own (type 2), with
     * the seconds each stays locked for the user.
     */
    private synchronized List<JsonObject> programsOf(int hostId, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : programs) {
            JsonObject p = e.getAsJsonObject();
            int owner = p.get("host").getAsInt();
            if (owner == 0 || owner == hostId) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.get("id").getAsInt());
                o.addProperty("title", p.get("title").getAsString());
                o.addProperty("diamonds", p.get("diamonds").getAsInt());
                long at = unlocksAt.computeIfAbsent(u.id() + ":" + p.get("id").getAsInt(),
                        k -> System.currentTimeMillis() + p.get("second").getAsInt() * 1000L);
                o.addProperty("second", (int) Math.max(0, (at - System.currentTimeMillis() + 999) / 1000));
                o.addProperty("type", owner == 0 ? 1 : 2);
                out.add(o);
            }
        }
        return out;
    }

    /** Body: anchor_id. Answers ProgramList {list} with the host's programs. */
    private JsonObject programList(ApiRequest r) {
        Host h = host(r.requiredInteger("anchor_id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : programsOf(h.id(), r.user())) {
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * Body: program_id, anchor_id, diamonds (the price the app shows), point_type, project (the
     * call channel, add_order_n only). Charges the host's price for the program; a program the
     * host does not offer is "NotFound", a price that changed meanwhile "PriceChanged".
     */
    private JsonObject placeProgram(ApiRequest r) {
        Host h = host(r.requiredInteger("anchor_id"));
        int programId = r.requiredInteger("program_id");
        for (JsonObject p : programsOf(h.id(), r.user())) {
            if (p.get("id").getAsInt() == programId) {
                int price = p.get("diamonds").getAsInt();
                if (r.integer("diamonds", price) != price) {
                    throw new ApiException("PriceChanged", "the program costs " + price);
                }
                charge(r.user(), h, price,
                        r.path().endsWith("_n") ? ChargeRules.Kind.CALL : ChargeRules.Kind.ORDER);
                return null;
            }
        }
        throw new ApiException("NotFound", "host " + h.id() + " offers no program " + programId);
    }

    // ---- shared ----------------------------------------------------------------------------

    /** Takes coins from the user and records them as the host's income. */
    private void charge(User u, Host h, int coins, ChargeRules.Kind kind) {
        synchronized (state) {
            state.charges().coins(u, coins, kind);
            u.setDiamonds(u.diamonds() - coins);
        }
        for (Period p : Period.values()) {
            h.addIncome(p, coins);
        }
    }

    private Host host(int id) {
        Host h = state.host(id);
        if (h == null) {
            throw new ApiException("NotFound", "no host with id " + id);
        }
        return h;
    }
}
