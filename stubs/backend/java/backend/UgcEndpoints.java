// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Profile edits, blacklist and report endpoints, from the app's UserService / CommonService and
 * their callers (UserRepo.userUpdate, UserModel.blockList / blockUser / userIsBlock,
 * CommonModel.report). Their state lives in {@link UgcState} ({@code state.ugc()}).
 */
final class UgcEndpoints {
    /** Blocked users per page of /v1/user/block/list. */
    static final int BLOCK_PAGE_SIZE = 20;

    private final BackendState state;
    private final Views views;

    UgcEndpoints(BackendState state, Views views) {
        this.state = state;
        this.views = views;
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/update", Endpoint.signedIn(this::update));
        routes.put("/v1/user/block", Endpoint.signedIn(this::block));
        routes.put("/v1/user/block/check", Endpoint.signedIn(this::blockCheck));
        routes.put("/v1/user/block/list", Endpoint.signedIn(this::blockList));
        routes.put("/v1/user/inform/create", Endpoint.signedIn(this::report));
    }

    /**
     * Body: one of nickname (not blank, at most 20 characters), gender (2 girl, 3 boy),
     * introduction, birthday (yyyy-MM-dd, before today) or pic (a Base64 image, the new avatar).
     * Answers no data.
     */
    private JsonElement update(ApiRequest r) {
        User u = r.user();
        UgcState ugc = state.ugc();
        if (r.has("nickname")) {
            String name = r.string("nickname", "").trim();
            if (name.isEmpty() || name.length() > 20) {
                throw new ApiException("BadRequest", "nickname must have 1 to 20 characters");
            }
            u.setNickname(name);
        } else if (r.has("gender")) {
            int gender = r.integer("gender", 0);
            if (gender != 2 && gender != 3) {
                throw new ApiException("BadRequest", "gender must be 2 or 3");
            }
            u.setGender(gender);
        } else if (r.has("introduction")) {
            ugc.setIntroduction(u, r.string("introduction", "").trim());
        } else if (r.has("birthday")) {
            String birthday = r.string("birthday", "");
            try {
                if (!LocalDate.parse(birthday).isBefore(LocalDate.now())) {
                    throw new ApiException("BadRequest", "birthday must be in the past");
                }
            } catch (DateTimeParseException e) {
                throw new ApiException("BadRequest", "birthday must be yyyy-MM-dd");
            }
            ugc.setBirthday(u, birthday);
        } else if (r.has("pic")) {
            byte[] picture;
            try {
                picture = Base64.getMimeDecoder().decode(r.string("pic", ""));
            } catch (IllegalArgumentException e) {
                throw new ApiException("BadRequest", "pic must be Base64");
            }
            if (picture.length == 0) {
                throw new ApiException("BadRequest", "pic is empty");
            }
            int n = ugc.addAvatarUpload(u, picture);
            u.setAvatar("img/avatar-" + u.id() + "-" + n + ".png");
        } else {
            throw new ApiException("BadRequest", "nothing to update");
        }
        return null;
    }

    /** Body: block_id. Blocks that host or user, or unblocks them when blocked. Answers {block}. */
    private JsonObject block(ApiRequest r) {
        int id = r.requiredInteger("block_id");
        if (state.host(id) == null && state.user(id) == null) {
            throw new ApiException("NotFound", "no host or user with id " + id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("block", state.ugc().toggleBlock(r.user(), id));
        return o;
    }

    /** Body: block_id. Answers Block {block}: whether the signed-in user has blocked that id. */
    private JsonObject blockCheck(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("block", state.ugc().isBlocked(r.user(), r.requiredInteger("block_id")));
        return o;
    }

    /**
     * Body: page (1-based). Answers AnchorListData with the blocked hosts, most recently blocked
     * first, {@link #BLOCK_PAGE_SIZE} per page. Blocked ids that are not hosts are left out.
     */
    private JsonObject blockList(ApiRequest r) {
        List<Host> hosts = new ArrayList<>();
        for (int id : state.ugc().blocked(r.user())) {
            Host h = state.host(id);
            if (h != null) {
                hosts.add(0, h);
            }
        }
        return views.anchorPage(hosts, r.integer("page", 1), BLOCK_PAGE_SIZE, r.user(), r);
    }

    /** Body: type (where the report starts), content (the reason), anchor_id. Answers no data. */
    private JsonElement report(ApiRequest r) {
        String content = r.string("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiException("BadRequest", "content is required");
        }
        Integer anchorId = r.has("anchor_id") ? r.integer("anchor_id", 0) : null;
        state.ugc().addReport(new UgcState.Report(r.user().id(), r.integer("type", 1), content, anchorId));
        return null;
    }
}
