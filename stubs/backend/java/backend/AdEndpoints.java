// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads watched for a reward, from the app's UserService.getAdsView and AdService (AdModel):
 * /v1/user/ad/view {page_type} answers AdsViewData {is_view}: an ad may be offered while the
 * config lists ad placements and the user's rewarded views today are under the limit. /v1/user/ad/viewConfig {type} answers
 * ViewConfig {coins, vip_days, counts, total_counts}; /v1/user/ad/report {type} grants one watched
 * ad: COINS coins added to the user's balance and counts + 1, refused with "AdLimit" once counts
 * reached total_counts.
 */
final class AdEndpoints {
    static final int COINS = 20;
    static final int TOTAL_COUNTS = 3;

    /** Rewarded views per user id. */
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<>();
    private final BackendState state;

    AdEndpoints(BackendState state) {
        this.state = state;
    }

    private boolean placementsListed() {
        JsonObject config = state.appConfig();
        return config.has("reward_ad_ids") && !config.getAsJsonArray("reward_ad_ids").isEmpty()
                && config.has("interstitial_ad_ids") && !config.getAsJsonArray("interstitial_ad_ids").isEmpty();
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/ad/view", Endpoint.signedIn(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_view", placementsListed() && counts.getOrDefault(r.user().id(), 0) < TOTAL_COUNTS);
            return o;
        }));
        routes.put("/v1/user/ad/viewConfig", Endpoint.signedIn(r -> config(r.user())));
        routes.put("/v1/user/ad/report", Endpoint.signedIn(this::report));
    }

    private JsonObject config(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("coins", COINS);
        o.addProperty("vip_days", 0);
        o.addProperty("counts", counts.getOrDefault(user.id(), 0));
        o.addProperty("total_counts", TOTAL_COUNTS);
        return o;
    }

    private JsonObject report(ApiRequest r) {
        User user = r.user();
        synchronized (counts) {
            int done = counts.getOrDefault(user.id(), 0);
            if (done >= TOTAL_COUNTS) {
                throw new ApiException("AdLimit", "no more rewarded ads today");
            }
            counts.put(user.id(), done + 1);
            user.setDiamonds(user.diamonds() + COINS);
        }
        return config(user);
    }
}
