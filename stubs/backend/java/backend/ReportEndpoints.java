// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Reports the app sends and expects nothing back from: the Facebook tROAS id of a purchase push
 * (ReportRepo.reportFirebaseTroas, PUT /v1/user/fbtroas/update {fb_troas_id, state}) and the push
 * token (UserRepo.reportToken, /v1/user/fcmcode {fcm_token}). Both answer success with no data;
 * a report without its key is a BadRequest.
 *
 * <p>Recorded in {@link BackendState#appReports()} and answered with no data: the page a call or
 * a charge starts from (ReportRepo.reportCallLocation, /v1/user/call/location {page_location}),
 * a chat script's key point (ReportRepo.reportScriptPoint, /v1/user/script/point {event,
 * be_like}), the installed apps (CommonModel.userAppList, /v1/user/dataReport/userAppList
 * {app_list}) and tracking points (ReportRepo.dig, /v1/user/dataReport/dig: CommonPoint's signed
 * map, sent without a token). A report without its key is a BadRequest.
 */
final class ReportEndpoints {
    private final BackendState state;

    ReportEndpoints(BackendState state) {
        this.state = state;
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/call/location", Endpoint.signedIn(r -> record(r, "page_location")));
        routes.put("/v1/user/script/point", Endpoint.signedIn(r -> record(r, "event")));
        routes.put("/v1/user/dataReport/userAppList", Endpoint.signedIn(r -> record(r, "app_list")));
        routes.put("/v1/user/dataReport/dig", Endpoint.open(r -> record(r, "sign")));
        routes.put("/v1/user/fbtroas/update", Endpoint.signedIn(r -> {
            r.requiredInteger("fb_troas_id");
            return null;
        }));
        routes.put("/v1/user/fcmcode", Endpoint.signedIn(r -> {
            if (r.string("fcm_token", "").isEmpty()) {
                throw new ApiException("BadRequest", "fcm_token is required");
            }
            return null;
        }));
    }

    private JsonElement record(ApiRequest r, String key) {
        if (!r.has(key)) {
            throw new ApiException("BadRequest", key + " is required");
        }
        state.addAppReport(new BackendState.AppReport(r.path(), r.user() == null ? 0 : r.user().id(),
                r.body().deepCopy()));
        return null;
    }
}
