// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Host page and media endpoints, from UserService and its callers (AnchorHomePresenter,
 * VideoRecommendPresenter, VideoHistoryPresenter, ChattingPresenter): a host's comments, the
 * recommended videos, unlocking a video with a card, and the play history of unlocked videos.
 *
 * <p>Videos and comments ("videos", "marks") come from data.json. A video marked free plays for
 * everybody; any other plays for a user once unlocked. Unlocking costs one of the user's free
 * cards; with none left the call is refused with error code 8202 (the app's card-charge code).
 * Each unlock adds an entry to the user's play history, which lists the newest first.
 */
final class MediaEndpoints {
    static final int HISTORY_PAGE_SIZE = 20;
    static final String NO_CARDS = "8202";

    /** A video of data.json; likes, plays and comments are the counts shown under it. */
    record Video(int id, int host, String url, int likes, int plays, int comments, boolean free) {}

    /** One unlock of a video by a user, in the order they happened. */
    record Play(int videoId, long at) {}

    private final BackendState state;
    private final List<Video> videos = new ArrayList<>();
    private final JsonArray marks;
    private final Map<Integer, List<Play>> plays = new HashMap<>();
    private final Map<Integer, Set<Integer>> unlocked = new HashMap<>();

    MediaEndpoints(BackendState state) {
        this.state = state;
        JsonObject data = BackendState.readData();
        if (data.has("videos")) {
            for (JsonElement e : data.getAsJsonArray("videos")) {
                JsonObject o = e.getAsJsonObject();
                videos.add(new Video(o.get("id").getAsInt(), o.get("host").getAsInt(),
                        o.get("url").getAsString(), o.get("likes").getAsInt(), o.get("plays").getAsInt(),
                        o.get("comments").getAsInt(), o.get("free").getAsBoolean()));
            }
        }
        marks = data.has("marks") ? data.getAsJsonArray("marks") : new JsonArray();
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/profile/marks", Endpoint.signedIn(this::comments));
        routes.put("/v1/user/card/unlock_video_list", Endpoint.signedIn(this::videoList));
        routes.put("/v1/user/card/add_order", Endpoint.signedIn(this::cardOrder));
        routes.put("/v1/user/card/list_order", Endpoint.signedIn(this::playHistory));
    }

    /** The videos of data.json, in its order. */
    List<Video> videos() {
        return List.copyOf(videos);
    }

    /** AlbumVideoBean list {vid, video, img}: the host's videos of data.json, each with a cover image. */
    JsonArray albumVideos(int hostId, ApiRequest r) {
        JsonArray out = new JsonArray();
        for (Video v : videos) {
            if (v.host() == hostId) {
                JsonObject o = new JsonObject();
                o.addProperty("vid", String.valueOf(v.id()));
                o.addProperty("video", r.imageUrl(v.url()));
                o.addProperty("img", r.imageUrl("img/video-" + v.id() + ".png"));
                out.add(o);
            }
        }
        return out;
    }

    /** The ids of the videos the user has unlocked, oldest first. */
    synchronized List<Integer> unlockedBy(User user) {
        return new ArrayList<>(unlocked.getOrDefault(user.id(), Set.of()));
    }

    /**
     * Body: anchor_id. Answers AnchorCommentEntity {list_total, mark_count, mark_list, mark_score}:
     * the host's comments of data.json, newest first, and their average score with one decimal.
     */
    private JsonObject comments(ApiRequest r) {
        int hostId = r.requiredInteger("anchor_id");
        if (state.host(hostId) == null) {
            throw new ApiException("NotFound", "no host with id " + hostId);
        }
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : marks) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("host").getAsInt() != hostId) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("avatar", r.imageUrl(m.get("avatar").getAsString()));
            o.addProperty("cost", m.get("cost").getAsInt());
            o.addProperty("created_time", m.get("created_time").getAsString());
            o.addProperty("nickname", m.get("nickname").getAsString());
            o.addProperty("content", m.get("content").getAsString());
            o.addProperty("score", m.get("score").getAsInt());
            o.addProperty("src_id", m.get("src_id").getAsInt());
            list.add(o);
            total += m.get("score").getAsInt();
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        String score = list.isEmpty() ? "0.0" : String.format(java.util.Locale.ROOT, "%.1f", total / (double) list.size());
        JsonObject count = new JsonObject();
        count.addProperty("content", score);
        count.addProperty("mask_total", String.valueOf(list.size()));
        JsonArray counts = new JsonArray();
        counts.add(count);
        JsonObject o = new JsonObject();
        o.addProperty("list_total", list.size());
        o.add("mark_count", counts);
        o.add("mark_list", newestFirst);
        o.addProperty("mark_score", score);
        return o;
    }

    /**
     * Body: card_type. Answers BlurMsgEntity {list, card_type}: every video with its host, isFree
     * true for free and unlocked ones.
     */
    private JsonObject videoList(ApiRequest r) {
        return videoPage(r, videos);
    }

    /**
     * Body: anchor_id, video_id, card_type, optional message_id and icon_type. Unlocks the video for
     * one card (free or already unlocked videos cost nothing) and answers BlurMsgEntity with the
     * host's videos. No card left: error 8202. Unknown video: NotFound.
     */
    private JsonObject cardOrder(ApiRequest r) {
        User u = r.user();
        int videoId = r.requiredInteger("video_id");
        Video video = null;
        for (Video v : videos) {
            if (v.id() == videoId) {
                video = v;
            }
        }
        if (video == null) {
            throw new ApiException("NotFound", "no video with id " + videoId);
        }
        synchronized (this) {
            if (!isFree(u, video)) {
                if (u.freeCards() < 1) {
                    throw new ApiException(NO_CARDS, "no card left to unlock the video");
                }
                u.setFreeCards(u.freeCards() - 1);
                unlocked.computeIfAbsent(u.id(), k -> new LinkedHashSet<>()).add(videoId);
            }
            plays.computeIfAbsent(u.id(), k -> new ArrayList<>()).add(new Play(videoId, System.currentTimeMillis()));
        }
        List<Video> hostVideos = new ArrayList<>();
        for (Video v : videos) {
            if (v.host() == video.host()) {
                hostVideos.add(v);
            }
        }
        return videoPage(r, hostVideos);
    }

    /**
     * Body: page (1-based). Answers PlayHistoryEntity {list, total}: the user's unlocks newest
     * first as HistoryRecord, 20 a page; total counts all of them (0 when none).
     */
    private JsonObject playHistory(ApiRequest r) {
        User u = r.user();
        List<Play> mine;
        synchronized (this) {
            mine = new ArrayList<>(plays.getOrDefault(u.id(), List.of()));
        }
        java.util.Collections.reverse(mine);
        int page = Math.max(1, r.integer("page", 1));
        JsonArray list = new JsonArray();
        for (Play p : Views.slice(mine, page, HISTORY_PAGE_SIZE)) {
            Video v = videos.stream().filter(x -> x.id() == p.videoId()).findFirst().orElseThrow();
            Host h = state.host(v.host());
            JsonObject o = new JsonObject();
            o.addProperty("anchor_id", h.id());
            o.addProperty("avatar", r.imageUrl(h.avatar()));
            o.addProperty("extra_url", r.imageUrl(v.url()));
            o.addProperty("like_count", v.likes());
            o.addProperty("nickname", h.nickname());
            o.addProperty("play_count", v.plays());
            o.addProperty("user_id", u.id());
            o.addProperty("video_id", v.id());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", mine.size());
        return o;
    }

    private JsonObject videoPage(ApiRequest r, List<Video> list) {
        JsonArray out = new JsonArray();
        for (Video v : list) {
            Host h = state.host(v.host());
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id());
            o.addProperty("url", r.imageUrl(v.url()));
            o.addProperty("anchorAvatar", r.imageUrl(h.avatar()));
            o.addProperty("anchorName", h.nickname());
            o.addProperty("likeNum", v.likes());
            o.addProperty("playNum", v.plays());
            o.addProperty("commentNum", v.comments());
            o.addProperty("isLiked", r.user().likes(h.id()));
            o.addProperty("anchorId", String.valueOf(h.id()));
            o.addProperty("isFree", isFree(r.user(), v));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", out);
        o.addProperty("card_type", r.string("card_type", "video"));
        return o;
    }

    private synchronized boolean isFree(User u, Video v) {
        return v.free() || unlocked.getOrDefault(u.id(), Set.of()).contains(v.id());
    }
}
