// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.Map;

/**
 * Reports the app sends and expects nothing back from: the Facebook tROAS id of a purchase push
 * (ReportRepo.reportFirebaseTroas, PUT /v1/user/fbtroas/update {fb_troas_id, state}) and the push
 * token (UserRepo.reportToken, /v1/user/fcmcode {fcm_token}). Both answer success with no data;
 * a report without its key is a BadRequest.
 */
final class ReportEndpoints {

    void addTo(Map<String, Endpoint> routes) {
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
}
