// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

/**
 * The me tab's endpoints, from the app's UserService and its callers (MinePresenter, LevelActivity,
 * CallLogsActivity, AccountDialog, AccountCancelDialog, WebPresenter, LoginPresenter), and the
 * static pages the web screen opens. User info and balance come from UserEndpoints' /v1/user/info.
 */
final class MineEndpoints {
    /** Experience needed for each level, index = level. */
    static final int[] LEVEL_EXPERIENCE = {0, 100, 300, 600, 1000, 2000, 4000, 8000, 15000, 30000, 60000};
    private static final int CALLS_PER_PAGE = 20;
    /** The error code the login screen reads as "this account has been deleted". */
    static final String ACCOUNT_DELETED = "7000";

    /** Page paths (as the app's URLs name them) and their titles. */
    private static final Map<String, String> PAGES = Map.of(
            "/app/privacy.html", "Privacy Policy",
            "/app/terms.html", "Terms of Service",
            "/pages/service.html", "Customer Service",
            "/web//new_h5/", "Security Center");

    private final BackendState state;
    private final Views views;
    private final SecureRandom random = new SecureRandom();

    MineEndpoints(BackendState state, Views views) {
        this.state = state;
        this.views = views;
    }

    void addTo(Map<String, Endpoint> routes, HttpServer server) {
        routes.put("/v1/user/levels/config", Endpoint.open(r -> levels()));
        routes.put("/v1/user/profit", Endpoint.signedIn(this::callLogs));
        routes.put("/v1/user/pwd", Endpoint.signedIn(this::password));
        routes.put("/v1/user/accountLogin", Endpoint.open(this::accountLogin));
        routes.put("/v1/user/destroy", Endpoint.signedIn(this::destroy));
        routes.put("/v1/config/help", Endpoint.signedIn(r -> serviceLink(r)));
        for (String path : PAGES.keySet()) {
            server.createContext(path, this::page);
        }
    }

    /** Answers LevelData {list: [{levels, empirical_value}]}: the experience each level needs. */
    private JsonObject levels() {
        JsonArray list = new JsonArray();
        for (int level = 0; level < LEVEL_EXPERIENCE.length; level++) {
            JsonObject o = new JsonObject();
            o.addProperty("levels", level);
            o.addProperty("empirical_value", String.valueOf(LEVEL_EXPERIENCE[level]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Body: page (from 1). Answers CallRecordData {records}: 20 calls a page, newest first. */
    private JsonObject callLogs(ApiRequest r) {
        int page = Math.max(1, r.integer("page", 1));
        List<MineState.CallRecord> all = state.mine().callRecords(r.user());
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * CALLS_PER_PAGE; i < Math.min(all.size(), page * CALLS_PER_PAGE); i++) {
            MineState.CallRecord c = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("src_avatar", r.imageUrl(c.hostAvatar()));
            o.addProperty("src_name", c.hostName());
            o.addProperty("deduction", c.seconds());
            o.addProperty("diamonds", c.diamonds());
            o.addProperty("created_at", c.createdAt());
            records.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        return o;
    }

    /** Answers PwdData {id, pwd}: the user's id and account password (made on first ask). */
    private JsonObject password(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.user().id());
        o.addProperty("pwd", state.mine().password(r.user(), this::newPassword));
        return o;
    }

    /**
     * Body: id, pwd. Answers UserData with a new token when the password is the one /v1/user/pwd
     * gave; a deleted account is refused with 7000.
     */
    private JsonObject accountLogin(ApiRequest r) {
        User user = state.user(r.requiredInteger("id"));
        String known = user == null ? null : state.mine().knownPassword(user);
        if (known == null || !known.equals(r.string("pwd", ""))) {
            throw new ApiException("PasswordError", "wrong id or password");
        }
        if (state.mine().isDeleted(user)) {
            throw new ApiException(ACCOUNT_DELETED, "account deleted");
        }
        return views.userData(user, state.issueToken(user), false, r);
    }

    /** Deletes the signed-in account: it is marked deleted and the token used becomes invalid. */
    private JsonObject destroy(ApiRequest r) {
        state.mine().delete(r.user());
        state.revokeToken(r.string("token", ""));
        return new JsonObject();
    }

    /** Answers ServiceData {link}: the customer service page on this machine. */
    private JsonObject serviceLink(ApiRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("link", r.imageUrl("pages/service.html"));
        return o;
    }

    private String newPassword() {
        String letters = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            b.append(letters.charAt(random.nextInt(letters.length())));
        }
        return b.toString();
    }

    /**
     * A small HTML page with its title; its close button calls the web screen's JavaScript
     * interface (Bak.closeWebView).
     */
    private void page(HttpExchange exchange) throws IOException {
        try (exchange) {
            String title = PAGES.get(exchange.getHttpContext().getPath());
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + title + " of the app (stand-in page).</p>"
                    + "<button onclick=\"Bak.closeWebView()\">Close</button></body></html>";
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            System.err.println("backend-stand-in: " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI().getPath() + " -> page");
        }
    }
}
