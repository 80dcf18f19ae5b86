// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chat endpoints, from MessageService, CommonService and UserService and their callers
 * (ChattingPresenter, FriendConversationPresenter, MessageMoreFuncDialog, LikeFragment): sending a
 * message, read reports, intimacy lists, do-not-disturb and the list of liked hosts.
 *
 * <p>A sent message (body {@code payload}, the IMMessage JSON the app builds) is delivered to its
 * {@code receiver_id} through the realtime relay, as the real server pushes it to the peer's
 * client. Every message a user sends to a host adds one to their intimacy; 1..99 counts as a
 * friend, 100 or more as super (FriendConversationPresenter's split).
 *
 * <p>The like-me list (LikeMeFragment) is data.json's "like_me" hosts: the hosts who liked the
 * user, the same for every user.
 */
final class ChatEndpoints {
    static final int SUPER_INTIMACY = 100;
    static final int LIKE_PAGE_SIZE = 20;

    /** One message as the server received it. */
    record Sent(int from, String to, JsonObject payload) {}

    /** One file uploaded by /v1/message/upload (a chat image, video or voice message). */
    record Upload(int from, String name, byte[] content, String url) {}

    private final BackendState state;
    private final Views views;
    private final RtmRelay rtm;
    private final List<Sent> sent = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<Integer, Map<String, Integer>> intimacy = new HashMap<>();
    private final Map<Integer, Set<String>> readReports = new HashMap<>();
    private final Set<Integer> doNotDisturb = new HashSet<>();
    private final List<Integer> likeMe = new ArrayList<>();
    private final JsonObject intimacyExplain;

    ChatEndpoints(BackendState state, Views views, RtmRelay rtm) {
        this.state = state;
        this.views = views;
        this.rtm = rtm;
        JsonObject data = BackendState.readData();
        if (data.has("like_me")) {
            for (JsonElement e : data.getAsJsonObject("like_me").getAsJsonArray("hosts")) {
                likeMe.add(e.getAsInt());
            }
        }
        intimacyExplain = data.getAsJsonObject("intimacy_explain");
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/message/sendV1", Endpoint.signedIn(this::send));
        routes.put("/v1/message/read", Endpoint.signedIn(this::read));
        routes.put("/v1/user/all_intimacy_user_v2", Endpoint.signedIn(this::intimacyUsers));
        routes.put("/v1/message/switch/list", Endpoint.signedIn(this::disturbStatus));
        routes.put("/v1/message/switch/operation", Endpoint.signedIn(this::switchDisturb));
        routes.put("/v1/anchor/list/like", Endpoint.signedIn(this::likedHosts));
        routes.put("/v1/anchor/list/like_me", Endpoint.signedIn(this::likeMe));
        routes.put("/v1/message/upload", Endpoint.signedIn(this::upload));
        routes.put("/v1/user/intimacy_explain", Endpoint.signedIn(this::intimacyExplain));
    }

    /**
     * Body: peer_id. Answers IntimacyExplain {tips_info_v1: the four level thresholds, detail_info:
     * the ways to raise intimacy} from data.json's intimacy_explain; intimacy_values of the answer
     * is the user's intimacy with the peer.
     */
    private JsonObject intimacyExplain(ApiRequest r) {
        String peer = String.valueOf(r.requiredInteger("peer_id"));
        JsonArray levels = new JsonArray();
        for (JsonElement e : intimacyExplain.getAsJsonArray("levels")) {
            JsonObject o = new JsonObject();
            o.addProperty("intimacy_values", e.getAsInt());
            levels.add(o);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : intimacyExplain.getAsJsonArray("rows")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("img", "");
            o.addProperty("intimacy_values", 0);
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("intimacy_values", intimacy(r.user(), peer));
        o.add("tips_info_v1", levels);
        o.add("detail_info", rows);
        return o;
    }

    /** Every message received by /v1/message/sendV1, oldest first. */
    synchronized List<Sent> sent() {
        return List.copyOf(sent);
    }

    /** Every file received by /v1/message/upload, oldest first. */
    synchronized List<Upload> uploads() {
        return List.copyOf(uploads);
    }

    /**
     * Multipart body (MessageRepo.uploadFile): file and app_id. Refused with ParamError without a
     * file or with an empty one; otherwise kept and answered with UploadData {uploadPath}, the
     * address the message then carries as its media URL.
     */
    private synchronized JsonElement upload(ApiRequest r) {
        byte[] content;
        try {
            content = Base64.getDecoder().decode(r.string("file", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiException("ParamError", "file is not a multipart file");
        }
        if (content.length == 0) {
            throw new ApiException("ParamError", "no file or an empty file");
        }
        String name = r.string("file_filename", "upload").replaceAll("[^A-Za-z0-9._-]", "_");
        String url = r.imageUrl("uploads/" + (uploads.size() + 1) + "-" + name);
        uploads.add(new Upload(r.user().id(), name, content, url));
        JsonObject data = new JsonObject();
        data.addProperty("uploadPath", url);
        return data;
    }

    /** The peers whose chats the user reported read. */
    synchronized Set<String> readBy(User user) {
        return Set.copyOf(readReports.getOrDefault(user.id(), Set.of()));
    }

    /** The user's intimacy with a peer: the number of messages sent to it. */
    synchronized int intimacy(User user, String peer) {
        return intimacy.getOrDefault(user.id(), Map.of()).getOrDefault(peer, 0);
    }

    /**
     * Body: payload, the message JSON. Refused with ParamError when it is missing, not JSON or names
     * no receiver; otherwise relayed to the receiver as it came and counted into the intimacy.
     */
    private synchronized JsonElement send(ApiRequest r) {
        String payload = r.string("payload", "");
        JsonObject message;
        try {
            message = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException("ParamError", "payload is not a message");
        }
        JsonElement to = message.get("receiver_id");
        if (to == null || to.isJsonNull() || to.getAsString().isEmpty()) {
            throw new ApiException("ParamError", "no receiver");
        }
        String peer = to.getAsString();
        User user = r.user();
        sent.add(new Sent(user.id(), peer, message));
        intimacy.computeIfAbsent(user.id(), k -> new LinkedHashMap<>()).merge(peer, 1, Integer::sum);
        rtm.sendPeerMessage(String.valueOf(user.id()), peer, payload);
        return JsonNull.INSTANCE;
    }

    /** Body: peer_id (or anchor_id). Records that the user read that chat. */
    private synchronized JsonElement read(ApiRequest r) {
        String peer = r.string("peer_id", r.string("anchor_id", ""));
        readReports.computeIfAbsent(r.user().id(), k -> new HashSet<>()).add(peer);
        return JsonNull.INSTANCE;
    }

    /**
     * Body: request_type "friends" (intimacy 1..99) or "super" (100 and more). Answers IntimacyUser
     * {list: [{anchor_id, intimate_value}]} in the order the chats began.
     */
    private synchronized JsonElement intimacyUsers(ApiRequest r) {
        boolean wantSuper = "super".equals(r.string("request_type", "friends"));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : intimacy.getOrDefault(r.user().id(), Map.of()).entrySet()) {
            int value = e.getValue();
            if (wantSuper ? value >= SUPER_INTIMACY : value >= 1 && value < SUPER_INTIMACY) {
                JsonObject o = new JsonObject();
                o.addProperty("anchor_id", e.getKey());
                o.addProperty("intimate_value", value);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("anchor_id", "");
        data.addProperty("intimate_value", 0);
        data.add("list", list);
        return data;
    }

    /** Answers DisturbEntity {is_switch}: whether the user's do-not-disturb is on. */
    private synchronized JsonElement disturbStatus(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("is_switch", doNotDisturb.contains(r.user().id()));
        return o;
    }

    /** Flips the user's do-not-disturb and answers the new DisturbEntity. */
    private synchronized JsonElement switchDisturb(ApiRequest r) {
        int id = r.user().id();
        if (!doNotDisturb.remove(id)) {
            doNotDisturb.add(id);
        }
        return disturbStatus(r);
    }

    /**
     * Body: page (1-based). Answers LikeVisitorData {list, total, unlock}: the hosts the user
     * liked, in the order liked, {@link #LIKE_PAGE_SIZE} a page.
     */
    private JsonElement likedHosts(ApiRequest r) {
        User user = r.user();
        List<Host> liked = new ArrayList<>();
        for (int id : user.likedHosts()) {
            Host h = state.host(id);
            if (h != null) {
                liked.add(h);
            }
        }
        int page = Math.max(1, r.integer("page", 1));
        JsonObject data = new JsonObject();
        data.add("list", views.anchorList(Views.slice(liked, page, LIKE_PAGE_SIZE), user, r));
        data.addProperty("total", liked.size());
        data.addProperty("unlock", true);
        return data;
    }

    /**
     * Body: page (1-based). Answers LikeVisitorData {list, total, unlock}: the hosts who liked the
     * user (data.json's "like_me"), {@link #LIKE_PAGE_SIZE} a page; unlocked for a VIP.
     */
    private JsonElement likeMe(ApiRequest r) {
        List<Host> hosts = new ArrayList<>();
        for (int id : likeMe) {
            Host h = state.host(id);
            if (h != null) {
                hosts.add(h);
            }
        }
        int page = Math.max(1, r.integer("page", 1));
        JsonObject data = new JsonObject();
        data.add("list", views.anchorList(Views.slice(hosts, page, LIKE_PAGE_SIZE), r.user(), r));
        data.addProperty("total", hosts.size());
        data.addProperty("unlock", r.user().vip());
        return data;
    }
}
