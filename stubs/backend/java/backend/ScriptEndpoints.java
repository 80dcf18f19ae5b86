// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A host's chat script (StoryScript), from UserRepo.answerScript: /v1/user/answer_script/v2
 * {channel_id, stay_option_id} takes the user's chosen option and answers StoryRespond
 * {ret, finished}. A script here is one question: every answer finishes it. A missing
 * stay_option_id is a BadRequest.
 */
final class ScriptEndpoints {

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/answer_script/v2", Endpoint.signedIn(r -> {
            r.requiredInteger("stay_option_id");
            JsonObject o = new JsonObject();
            o.addProperty("ret", true);
            o.addProperty("finished", true);
            return o;
        }));
    }
}
