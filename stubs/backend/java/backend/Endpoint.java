// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonElement;

/**
 * One route: its handler, and whether it needs a signed-in user (resolved from the body's
 * {@code token}; an unknown token is refused with TokenInvalid before the handler runs).
 */
record Endpoint(boolean needsUser, Handler handler) {

    /** Computes the response's {@code data}, or throws {@link ApiException} to refuse. */
    interface Handler {
        JsonElement handle(ApiRequest request);
    }

    static Endpoint open(Handler handler) {
        return new Endpoint(false, handler);
    }

    static Endpoint signedIn(Handler handler) {
        return new Endpoint(true, handler);
    }
}
