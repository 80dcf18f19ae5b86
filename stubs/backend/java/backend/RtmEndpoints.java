// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/** The RTM token endpoint, from the app's RtmService (RtmRepo.getRtmToken). */
final class RtmEndpoints {
    /** Lifetime the token answer reports, in seconds; the relay does not expire tokens by time. */
    static final long TOKEN_EXPIRE_SECONDS = 24 * 60 * 60;

    private final RtmRelay relay;

    RtmEndpoints(RtmRelay relay) {
        this.relay = relay;
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/token/rtm", Endpoint.signedIn(this::rtmToken));
    }

    /** A new RTM token for the signed-in user (the relay's login takes it) and an RTC token. */
    private JsonObject rtmToken(ApiRequest request) {
        String uid = String.valueOf(request.user().id());
        JsonObject data = new JsonObject();
        data.addProperty("expire", TOKEN_EXPIRE_SECONDS);
        data.addProperty("rtm", relay.issueToken(uid));
        data.addProperty("rtc", "rtc-" + UUID.randomUUID());
        return data;
    }
}
