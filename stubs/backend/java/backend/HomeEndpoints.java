// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Home screen endpoints, from the app's HomeService / CommonService and their callers (HomeModel,
 * HomeRepo, CommonModel, HotPresenter, HomePresenter, PopularPresenter, RankPresenter).
 *
 * <p>Host lists are paged with the body's {@code page} (1-based, default 1) and an optional
 * {@code size} (default 20; the app sends none). They list online hosts first, then busy, then
 * offline, each group in data.json order. {@code category} is accepted and not used.
 */
public final class HomeEndpoints {
    /** Hosts a page when the request names no size (the app names none); tests may shorten it. */
    public static volatile int defaultPageSize = 20;
    static final int MAX_PAGE_SIZE = 50;
    static final int SAY_HI_LIMIT = 6;
    static final int RANK_LIMIT = 50;
    static final int CLOSE_CALL_LIMIT = 3;

    private final BackendState state;
    private final Views views;

    HomeEndpoints(BackendState state, Views views) {
        this.state = state;
        this.views = views;
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/index/languages", Endpoint.open(this::homeLanguages));
        routes.put("/v1/index/labels", Endpoint.open(this::labels));
        routes.put("/v1/anchor/list/v3",
                Endpoint.signedIn(r -> hostList(r, r.string("user_country_code", ""))));
        routes.put("/v1/anchor/list/v4",
                Endpoint.signedIn(r -> hostList(r, r.string("language_code", ""))));
        routes.put("/v1/anchor/list_card/v1", Endpoint.signedIn(this::cardList));
        routes.put("/v1/anchor/discovery/v2", Endpoint.signedIn(this::discovery));
        routes.put("/v1/anchor/index/say_hi", Endpoint.signedIn(this::sayHiList));
        routes.put("/v1/anchor/index/say_hi_do", Endpoint.signedIn(this::sayHi));
        routes.put("/v1/anchor/list/close_call", Endpoint.signedIn(this::closeCallList));
        routes.put("/v1/anchor/list/income_ranking", Endpoint.signedIn(this::incomeRank));
        routes.put("/v1/user/recharge/list", Endpoint.signedIn(this::chargeRank));
        routes.put("/v1/adverts/list", Endpoint.signedIn(this::adverts));
        routes.put("/v1/user/ab/config", Endpoint.signedIn(this::abConfig));
    }

    /**
     * GET with query app_id (no body, no token). Answers CountryData: both "languages" and
     * "new_languages" hold every language of data.json as {code, name, en_name, icon}.
     */
    private JsonObject homeLanguages(ApiRequest r) {
        JsonArray list = new JsonArray();
        for (BackendState.Language l : state.languages()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", l.code());
            o.addProperty("name", l.name());
            o.addProperty("en_name", l.enName());
            o.addProperty("icon", r.imageUrl(l.icon()));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("languages", list);
        o.add("new_languages", list.deepCopy());
        return o;
    }

    /** GET with query app_id. Answers HomeLabelData {labels: [{title, sub: [{id, name}]}]}. */
    private JsonObject labels(ApiRequest r) {
        JsonArray sub = new JsonArray();
        for (BackendState.Label l : state.labels()) {
            sub.add(views.label(l.id()));
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", state.labelTitle());
        group.add("sub", sub);
        JsonArray labels = new JsonArray();
        labels.add(group);
        JsonObject o = new JsonObject();
        o.add("labels", labels);
        return o;
    }

    /**
     * Hot list (v3: user_country_code, v4: language_code) plus page, category, label_id. The code
     * is a language code matched with the host's language, ignoring case; empty means all hosts.
     * label_id 0 or absent means any label. Answers AnchorListData; when nothing matches, total is
     * 0 and recommend_list holds the first page of all hosts (the app shows it instead).
     */
    private JsonObject hostList(ApiRequest r, String code) {
        int labelId = r.integer("label_id", 0);
        List<Host> matched = new ArrayList<>();
        for (Host h : sortedHosts()) {
            if (matchesCode(h, code) && (labelId == 0 || h.labelIds().contains(labelId))) {
                matched.add(h);
            }
        }
        int page = r.integer("page", 1);
        int size = pageSize(r);
        JsonObject o = views.anchorPage(matched, page, size, r.user(), r);
        if (matched.isEmpty()) {
            List<Host> all = sortedHosts();
            o.addProperty("recommend", true);
            o.addProperty("recommend_total", all.size());
            o.add("recommend_list", views.anchorList(Views.slice(all, 1, size), r.user(), r));
        }
        return o;
    }

    /**
     * Card list: page, user_country_code (a language code, matched as in the hot list). When no
     * host matches, it pages through all hosts and sets recommend true.
     */
    private JsonObject cardList(ApiRequest r) {
        String code = r.string("user_country_code", "");
        List<Host> matched = new ArrayList<>();
        for (Host h : sortedHosts()) {
            if (matchesCode(h, code)) {
                matched.add(h);
            }
        }
        boolean recommend = matched.isEmpty();
        JsonObject o = views.anchorPage(recommend ? sortedHosts() : matched,
                r.integer("page", 1), pageSize(r), r.user(), r);
        o.addProperty("recommend", recommend);
        return o;
    }

    /** Discovery cards: page, category. Pages through all hosts. */
    private JsonObject discovery(ApiRequest r) {
        return views.anchorPage(sortedHosts(), r.integer("page", 1), pageSize(r), r.user(), r);
    }

    /**
     * Answers SayHiData {list: [SayHiBean]}: up to 6 online hosts the user has not greeted yet,
     * hosts speaking the user's favourite language first.
     */
    private JsonObject sayHiList(ApiRequest r) {
        User u = r.user();
        String favourite = u.favouriteLanguage();
        List<Host> candidates = new ArrayList<>();
        for (Host h : sortedHosts()) {
            if (h.online() == 1 && !u.hasGreeted(h.id())) {
                candidates.add(h);
            }
        }
        candidates.sort(Comparator.comparing((Host h) -> !h.language().equals(favourite)));
        JsonArray list = new JsonArray();
        for (Host h : candidates.subList(0, Math.min(SAY_HI_LIMIT, candidates.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", h.id());
            o.addProperty("nickname", h.nickname());
            o.addProperty("avatar", r.imageUrl(h.avatar()));
            o.addProperty("hi_text", h.hiText());
            o.addProperty("online", h.online());
            o.addProperty("country_icon", r.imageUrl(Views.flag(h.country())));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * After a call: answers RecommendAnchorData {list, anchor_count}: the online hosts other than
     * the one of the user's latest call, hosts speaking the user's favourite language first, at most
     * {@link #CLOSE_CALL_LIMIT}; anchor_count counts them all.
     */
    private JsonObject closeCallList(ApiRequest r) {
        User u = r.user();
        CallBook.Call last = state.calls().latestOf(u.id());
        List<Host> candidates = new ArrayList<>();
        for (Host h : state.hosts()) {
            if (h.online() == 1 && (last == null || h.id() != last.hostId)) {
                candidates.add(h);
            }
        }
        candidates.sort(Comparator.comparing((Host h) -> !h.language().equals(u.favouriteLanguage())));
        JsonObject o = new JsonObject();
        o.add("list", views.anchorList(candidates.subList(0, Math.min(CLOSE_CALL_LIMIT, candidates.size())), u, r));
        o.addProperty("anchor_count", candidates.size());
        return o;
    }

    /**
     * Body: anchor_id_list, a JSON array of host ids. Records a greeting from the user to each;
     * an unknown id refuses the whole call with NotFound. Answers {count}.
     */
    private JsonObject sayHi(ApiRequest r) {
        List<Integer> ids = r.integers("anchor_id_list");
        List<Host> hosts = new ArrayList<>();
        for (int id : ids) {
            Host h = state.host(id);
            if (h == null) {
                throw new ApiException("NotFound", "no host with id " + id);
            }
            hosts.add(h);
        }
        for (Host h : hosts) {
            state.recordGreeting(r.user(), h);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", hosts.size());
        return o;
    }

    /**
     * Body: time_type "week" or "month". Answers RankData {list}: hosts with income recorded for
     * that period, highest first, anchor_income as text.
     */
    private JsonObject incomeRank(ApiRequest r) {
        Period period = Period.parse(r.string("time_type", null));
        List<Host> ranked = new ArrayList<>();
        for (Host h : state.hosts()) {
            if (h.income(period) > 0) {
                ranked.add(h);
            }
        }
        ranked.sort(Comparator.comparingLong((Host h) -> -h.income(period)).thenComparingInt(Host::id));
        JsonArray list = new JsonArray();
        for (Host h : ranked.subList(0, Math.min(RANK_LIMIT, ranked.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(h.id()));
            o.addProperty("dst_id", h.id());
            o.addProperty("avatar", r.imageUrl(h.avatar()));
            o.addProperty("nickname", h.nickname());
            o.addProperty("user_levels", 0);
            o.addProperty("country_code", h.country());
            o.addProperty("country_img", r.imageUrl(Views.flag(h.country())));
            o.addProperty("anchor_income", String.valueOf(h.income(period)));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * Body: time_type "week" or "month". Answers RankData {list}: users with recharges recorded
     * for that period, highest first, total_price as text.
     */
    private JsonObject chargeRank(ApiRequest r) {
        Period period = Period.parse(r.string("time_type", null));
        List<User> ranked = new ArrayList<>();
        for (User u : state.users()) {
            if (u.recharge(period) > 0) {
                ranked.add(u);
            }
        }
        ranked.sort(Comparator.comparingLong((User u) -> -u.recharge(period)).thenComparingInt(User::id));
        JsonArray list = new JsonArray();
        for (User u : ranked.subList(0, Math.min(RANK_LIMIT, ranked.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(u.id()));
            o.addProperty("dst_id", u.id());
            o.addProperty("avatar", r.imageUrl(u.avatar()));
            o.addProperty("nickname", u.nickname());
            o.addProperty("user_levels", u.level());
            o.addProperty("country_code", u.countryCode());
            o.addProperty("country_img", r.imageUrl(Views.flag(u.countryCode())));
            o.addProperty("total_price", String.valueOf(u.recharge(period)));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Body: type (the ad slot). Answers AdsData {list}: data.json adverts of that type. */
    private JsonObject adverts(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.add("list", state.adverts(r.requiredInteger("type")));
        return o;
    }

    /** Answers AbConfig {index_list}: the home list mode the state holds (tests switch it). */
    private JsonObject abConfig(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("index_list", state.homeListMode());
        return o;
    }

    /** Online (1) first, then busy (2), then offline (0); data.json order within each. */
    private List<Host> sortedHosts() {
        List<Host> hosts = state.hosts();
        hosts.sort(Comparator.comparingInt(HomeEndpoints::onlineRank));
        return hosts;
    }

    private static int onlineRank(Host h) {
        switch (h.online()) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * The app fills user_country_code / language_code from the language list, so the code is
     * compared with the host's language only (not its country: "ar" is Arabic, not Argentina).
     */
    private static boolean matchesCode(Host h, String code) {
        return code == null || code.isEmpty() || h.language().equalsIgnoreCase(code);
    }

    private static int pageSize(ApiRequest r) {
        int size = r.integer("size", defaultPageSize);
        if (size < 1) {
            throw new ApiException("BadRequest", "size must be at least 1");
        }
        return Math.min(size, MAX_PAGE_SIZE);
    }
}
