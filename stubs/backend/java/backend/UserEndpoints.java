// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Sign-in, config and account endpoints, from the app's UserService / ProfileService and their
 * callers (UserModel, UserRepo, ProfileRepo, SplashPresenter, UpdateTokenUtil).
 */
final class UserEndpoints {
    private final BackendState state;
    private final Views views;
    private final MediaEndpoints media;
    private final ChatEndpoints chat;
    private final JsonObject appVersion;

    UserEndpoints(BackendState state, Views views, MediaEndpoints media, ChatEndpoints chat) {
        this.state = state;
        this.views = views;
        this.media = media;
        this.chat = chat;
        appVersion = BackendState.readData().getAsJsonObject("app_version");
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/socialLogin", Endpoint.open(this::socialLogin));
        routes.put("/v1/config", Endpoint.open(r -> state.appConfig()));
        routes.put("/v1/config/version", Endpoint.signedIn(this::version));
        routes.put("/v1/user/token", Endpoint.signedIn(this::refreshToken));
        routes.put("/v1/user/system_setting", Endpoint.signedIn(this::systemSetting));
        routes.put("/v1/user/language/getNew", Endpoint.signedIn(this::favouriteLanguages));
        routes.put("/v1/user/language/set", Endpoint.signedIn(this::setFavouriteLanguage));
        routes.put("/v1/user/info", Endpoint.signedIn(this::userInfo));
        routes.put("/v1/user/account", Endpoint.signedIn(this::account));
        routes.put("/v1/user/profile", Endpoint.signedIn(this::hostProfile));
        routes.put("/v1/profile/like", Endpoint.signedIn(this::like));
        routes.put("/v1/user/album/unlock", Endpoint.signedIn(this::unlockAlbum));
    }

    /**
     * Answers UPInfo {version, tips}: data.json's app_version while the state offers a newer
     * version (BackendState.setNewerVersionOffered), else no data (nothing newer to install).
     */
    private JsonObject version(ApiRequest r) {
        if (!state.isNewerVersionOffered()) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", appVersion.get("version").getAsString());
        o.addProperty("tips", appVersion.get("tips").getAsString());
        return o;
    }

    /**
     * Body: type_id (3 = visitor), third_token (a JWT made from the Android id), optional
     * favorite_language (a hint only), and CommParam's device_id. The user is keyed by device_id, or by
     * third_token when the body has no device_id. Answers UserData; "register" is true only for
     * the login that created the user.
     */
    private JsonObject socialLogin(ApiRequest r) {
        int typeId = r.requiredInteger("type_id");
        String deviceKey = r.string("device_id", "");
        if (deviceKey.isEmpty()) {
            deviceKey = r.string("third_token", "");
        }
        if (deviceKey.isEmpty()) {
            throw new ApiException("BadRequest", "device_id or third_token is required");
        }
        // The device language sent with the login is only a hint: the favourite language counts
        // as set once the user picks one (language/set).
        BackendState.Login login = state.login(deviceKey, typeId);
        return views.userData(login.user(), login.token(), login.registered(), r);
    }

    /**
     * Body: token. Answers UserToken {token, uid} with a new token for the same user; the token
     * sent stays valid too, so requests already in flight with it still succeed.
     */
    private JsonObject refreshToken(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("token", state.issueToken(r.user()));
        o.addProperty("uid", r.user().id());
        return o;
    }

    /** Answers SystemConfigData {discover_is_open}; tests set it with setDiscoverOpen. */
    private JsonObject systemSetting(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("discover_is_open", state.isDiscoverOpen());
        return o;
    }

    /**
     * Answers FavLanguage: the languages from data.json, the user's choice checked, is_set true
     * and selectLanguage the code once a choice is saved.
     */
    private JsonObject favouriteLanguages(ApiRequest r) {
        String chosen = r.user().favouriteLanguage();
        JsonArray list = new JsonArray();
        for (BackendState.Language l : state.languages()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", l.code());
            o.addProperty("name", l.name());
            o.addProperty("en_name", l.enName());
            o.addProperty("icon", r.imageUrl(l.icon()));
            o.addProperty("describe", l.describe());
            o.addProperty("checked", l.code().equals(chosen));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("selectLanguage", chosen == null ? "" : chosen);
        o.add("list", list);
        o.addProperty("is_set", chosen != null);
        return o;
    }

    /** Body: favorite_language, a code from the language list. Answers {favorite_language}. */
    private JsonObject setFavouriteLanguage(ApiRequest r) {
        String code = r.string("favorite_language", "");
        BackendState.Language language = state.language(code);
        if (language == null) {
            throw new ApiException("UnknownLanguage", "no language with code '" + code + "'");
        }
        r.user().setFavouriteLanguage(language.code());
        JsonObject o = new JsonObject();
        o.addProperty("favorite_language", language.code());
        return o;
    }

    /** Answers UserData for the signed-in user, carrying the token the request used. */
    private JsonObject userInfo(ApiRequest r) {
        return views.userData(r.user(), r.string("token", ""), false, r);
    }

    /** Answers AccountData: the user's coin balance, free seconds and free cards. */
    private JsonObject account(ApiRequest r) {
        User u = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("diamonds", u.diamonds());
        o.addProperty("seconds", u.freeSeconds());
        o.addProperty("seconds_reward", 0);
        o.addProperty("free_calls", 0);
        o.addProperty("free_cards", u.freeCards());
        o.addProperty("skip_vip_limit_message", 0);
        return o;
    }

    /**
     * Body: be_like, a host id. Answers AnchorData: the host with its videos (album_videos), its
     * photos and labels, the user's intimacy with it, whether the signed-in user likes it
     * (checkLike 1), and albums_unlock false while the host's album is locked for the user.
     */
    private JsonObject hostProfile(ApiRequest r) {
        Host h = host(r.requiredInteger("be_like"));
        User u = r.user();
        JsonObject profile = new JsonObject();
        profile.addProperty("likes", h.likeCount());
        profile.addProperty("online", h.online());

        JsonArray sub = new JsonArray();
        for (int id : h.labelIds()) {
            sub.add(views.label(id));
        }
        JsonObject labelGroup = new JsonObject();
        labelGroup.addProperty("title", state.labelTitle());
        labelGroup.add("sub", sub);
        JsonArray labels = new JsonArray();
        labels.add(labelGroup);

        JsonObject o = new JsonObject();
        o.addProperty("checkLike", u.likes(h.id()) ? 1 : 0);
        o.add("profile", profile);
        JsonObject anchor = views.anchorBean(h, u, r);
        anchor.add("album_videos", media.albumVideos(h.id(), r));
        anchor.addProperty("intimate_value", chat.intimacy(u, String.valueOf(h.id())));
        o.add("anchor", anchor);
        o.add("albums", views.albums(h, r));
        o.add("labels", labels);
        o.addProperty("albums_unlock", !h.albumLocked() || u.hasUnlockedAlbum(h.id()));
        // VideoConfigData: the host page reads whether calls to this host are voice only.
        JsonObject config = new JsonObject();
        config.addProperty("voice", false);
        o.add("config", config);
        return o;
    }

    /**
     * Body: be_like (host id), source_page. Flips the user's like on the host and moves its like
     * count. Answers {like_state, like_num} (the app reads nothing from it).
     */
    private JsonObject like(ApiRequest r) {
        Host h = host(r.requiredInteger("be_like"));
        boolean liked = state.toggleLike(r.user(), h);
        JsonObject o = new JsonObject();
        o.addProperty("like_state", liked);
        o.addProperty("like_num", h.likeCount());
        return o;
    }

    /**
     * Body: be_like, a host id. Unlocks the host's locked album for the user at the config's
     * album_price, taken from the balance and added to the host's income; "NotEnoughCoins" when
     * the balance cannot pay. An album that is not locked, or already unlocked, costs nothing.
     * Answers no data.
     */
    private JsonObject unlockAlbum(ApiRequest r) {
        Host h = host(r.requiredInteger("be_like"));
        User u = r.user();
        int price = state.appConfig().get("album_price").getAsInt();
        synchronized (state) {
            if (!h.albumLocked() || u.hasUnlockedAlbum(h.id())) {
                return null;
            }
            if (u.diamonds() < price) {
                throw new ApiException("NotEnoughCoins", "the album costs " + price);
            }
            u.setDiamonds(u.diamonds() - price);
            u.unlockAlbum(h.id());
        }
        for (Period p : Period.values()) {
            h.addIncome(p, price);
        }
        return null;
    }

    private Host host(int id) {
        Host h = state.host(id);
        if (h == null) {
            throw new ApiException("NotFound", "no host with id " + id);
        }
        return h;
    }
}
