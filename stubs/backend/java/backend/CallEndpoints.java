// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Video call endpoints, from the app's CallService and its callers (CallModel, CallRepo,
 * CallManager, VideoFinishActivity). Calls and their charges live in {@link CallBook}
 * (BackendState.calls()). Error codes are the app's: "6015" the other side is busy, "CallEnded"
 * the call no longer rings; too few coins are refused by {@link ChargeRules}.
 */
final class CallEndpoints {
    /** Answer of /v2/call/check: 1 rings, 2 connected, 0 over. */
    private static final int RINGING = 1;
    private static final int CONNECTED = 2;
    private static final int OVER = 0;

    private final BackendState state;
    private final CallBook calls;

    CallEndpoints(BackendState state) {
        this.state = state;
        this.calls = state.calls();
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v2/call/invited", Endpoint.signedIn(this::invite));
        routes.put("/v2/call/cancel", Endpoint.signedIn(this::cancel));
        routes.put("/v2/call/accept", Endpoint.signedIn(this::accept));
        routes.put("/v2/call/refused", Endpoint.signedIn(this::refuse));
        routes.put("/v2/call/close", Endpoint.signedIn(this::close));
        routes.put("/v2/call/check", Endpoint.open(this::check));
        routes.put("/v2/call/start", Endpoint.signedIn(this::fakeStart));
        routes.put("/v2/call/stop", Endpoint.signedIn(this::fakeStop));
        routes.put("/v2/call/point", Endpoint.signedIn(this::point));
        routes.put("/v2/call/income", Endpoint.signedIn(this::income));
        routes.put("/v1/profile/mark/config", Endpoint.signedIn(r -> markConfig()));
        routes.put("/v1/profile/mark/v3", Endpoint.signedIn(this::mark));
    }

    /**
     * Body: remote_id (a host), page_location. Opens a ringing call when the user can pay the
     * host's first minute; answers CallBaseInfo {ago_id, project, rtc, free_call,
     * free_call_second, remote_id}.
     */
    private JsonObject invite(ApiRequest r) {
        User user = r.user();
        Host host = state.host(r.requiredInteger("remote_id"));
        if (host == null) {
            throw new ApiException("NotFound", "no such host");
        }
        synchronized (calls) {
            if (calls.busy(host.id()) || calls.busy(user.id())) {
                throw new ApiException("6015", "busy");
            }
            state.charges().coins(user, host.price(), ChargeRules.Kind.CALL);
            CallBook.Call call = calls.open(user.id(), host.id(), user, host);
            calls.addPoint(call, "invite:" + r.string("page_location", ""));
            calls.ringOut(call, user);
            return baseInfo(call, user);
        }
    }

    /** Body: channel_name. The caller cancels a ringing call. */
    private JsonElement cancel(ApiRequest r) {
        CallBook.Call call = own(r);
        if (call.callerId != r.user().id()) {
            throw new ApiException("NotAllowed", "only the caller cancels");
        }
        ringing(call);
        calls.end(call, r.user(), CallBook.Status.CANCELED);
        return null;
    }

    /** Body: channel_name. The user answers a host's call: it connects and the first minute is charged. */
    private JsonObject accept(ApiRequest r) {
        User user = r.user();
        CallBook.Call call = own(r);
        if (call.calleeId != user.id()) {
            throw new ApiException("NotAllowed", "only the callee accepts");
        }
        synchronized (calls) {
            ringing(call);
            state.charges().coins(user, call.price, ChargeRules.Kind.CALL);
            calls.connect(call, user);
            return baseInfo(call, user);
        }
    }

    /** Body: channel_name. The user declines a host's call. */
    private JsonElement refuse(ApiRequest r) {
        CallBook.Call call = own(r);
        if (call.calleeId != r.user().id()) {
            throw new ApiException("NotAllowed", "only the callee refuses");
        }
        ringing(call);
        calls.end(call, r.user(), CallBook.Status.REFUSED);
        return null;
    }

    /** Body: channel_name. Hangs up: the minutes begun are charged and the call is closed. */
    private JsonElement close(ApiRequest r) {
        CallBook.Call call = own(r);
        calls.end(call, r.user(), CallBook.Status.CLOSED);
        return null;
    }

    /**
     * Query: channel_name (a GET: the app sends its token as a header, so the call is found by its
     * channel alone). The heartbeat of a connected call: charges the minutes begun and answers
     * CallState {project, state}; a call ended for lack of coins answers state 0.
     */
    private JsonObject check(ApiRequest r) {
        CallBook.Call call = calls.call(r.string("channel_name", ""));
        if (call == null) {
            throw new ApiException("NotFound", "no such call");
        }
        calls.charge(call, state.user(call.userId));
        JsonObject o = new JsonObject();
        o.addProperty("project", call.channel);
        CallBook.Status s = call.status();
        o.addProperty("state", s == CallBook.Status.CONNECTED ? CONNECTED
                : s == CallBook.Status.RINGING ? RINGING : OVER);
        return o;
    }

    /** Body: channel_name, remote_id. A call played from a host's video started (no charge). */
    private JsonElement fakeStart(ApiRequest r) {
        calls.addPoint(own(r), "fake_start");
        return null;
    }

    /** Body: channel_name, complete, close_reason. A call played from a host's video ended. */
    private JsonElement fakeStop(ApiRequest r) {
        CallBook.Call call = own(r);
        calls.addPoint(call, "fake_stop:" + r.string("close_reason", ""));
        calls.end(call, r.user(), CallBook.Status.CANCELED);
        return null;
    }

    /** Body: channel_name, point_type, remote_id. Records a point of the call. */
    private JsonElement point(ApiRequest r) {
        calls.addPoint(own(r), r.string("point_type", ""));
        return null;
    }

    /**
     * Body: channel_name. Answers DeductionData {balance, consumed, duration, project, free_call,
     * price} after charging the minutes begun.
     */
    private JsonObject income(ApiRequest r) {
        User user = r.user();
        CallBook.Call call = own(r);
        calls.charge(call, user);
        long end = call.status() == CallBook.Status.CONNECTED ? calls.now() : call.endedAt;
        JsonObject o = new JsonObject();
        o.addProperty("balance", user.diamonds());
        o.addProperty("consumed", call.consumed());
        o.addProperty("duration", call.connectedAt == 0 ? 0 : (end - call.connectedAt) / 1000L);
        o.addProperty("project", call.channel);
        o.addProperty("free_call", false);
        o.addProperty("price", call.price);
        return o;
    }

    /** Answers VideoChatEvaluate {praise, bad_comments}: the reasons offered after a call. */
    private static JsonObject markConfig() {
        JsonObject o = new JsonObject();
        o.add("praise", reasons(1, new String[] {"Friendly", "Beautiful", "Good talk", "Funny"}, 1));
        o.add("bad_comments", reasons(2, new String[] {"Rude", "Camera off", "Bad network", "Silent"}, 11));
        return o;
    }

    private static JsonArray reasons(int type, String[] texts, int firstId) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < texts.length; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", firstId + i);
            e.addProperty("pid", 0);
            e.addProperty("type", type);
            e.addProperty("content", texts[i]);
            list.add(e);
        }
        return list;
    }

    /** Body: anchor_id, project (the channel), maid (reason ids "3,7"), marks_type. Rates a call of the user. */
    private JsonElement mark(ApiRequest r) {
        CallBook.Call call = calls.call(r.string("project", ""));
        if (call == null || call.userId != r.user().id()) {
            throw new ApiException("NotFound", "no such call");
        }
        calls.addMark(call, r.integer("marks_type", 0) + ":" + r.string("maid", ""));
        return null;
    }

    /** The call named by channel_name, which must be one of the signed-in user's. */
    private CallBook.Call own(ApiRequest r) {
        CallBook.Call call = calls.call(r.string("channel_name", ""));
        if (call == null || call.userId != r.user().id()) {
            throw new ApiException("NotFound", "no such call");
        }
        return call;
    }

    private static void ringing(CallBook.Call call) {
        if (call.status() != CallBook.Status.RINGING) {
            throw new ApiException("CallEnded", "the call is " + call.status());
        }
    }

    /** CallBaseInfo of a call for one side: remote_id is always the call's callee. */
    private JsonObject baseInfo(CallBook.Call call, User user) {
        JsonObject o = new JsonObject();
        JsonElement agora = state.appConfig().get("agora");
        o.addProperty("ago_id", agora == null || agora.isJsonNull() ? "" : agora.getAsString());
        o.addProperty("project", call.channel);
        o.addProperty("rtc", "rtc-" + call.channel + "-" + user.id());
        o.addProperty("free_call", false);
        o.addProperty("free_call_second", 0);
        o.addProperty("remote_id", String.valueOf(call.calleeId));
        return o;
    }
}
