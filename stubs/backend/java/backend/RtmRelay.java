// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The realtime messaging relay that the app's RTM stand-in (stubs/lib/java/io/agora/rtm) talks
 * to in place of Agora's servers: an in-memory mailbox per user id, filled by peer messages,
 * channel messages and call invitation events, and emptied by the owner's polls.
 *
 * <p>Protocol: POST {@code /rtm/<op>} with a JSON object, answered {@code {"code":0,...}} on
 * success or a non-zero Agora status code with a {@code message}. {@code login} {app_id, uid,
 * token} needs an RTM token that {@code /v1/token/rtm} issued for that uid and answers a
 * {@code session}; a new login of the same uid ends the older session (its next poll answers
 * {@code "kicked":true}). Every other op carries {@code session}: {@code logout}, {@code poll}
 * (answers {@code events}), {@code peer_message} {to, text}, {@code join} / {@code leave} /
 * {@code channel_message} {channel[, text]}, {@code invite} {id, to, content, channel_id},
 * {@code accept} / {@code refuse} {id, response}, {@code cancel} {id}. Messages and invitations
 * for a user who is not logged in wait in the mailbox until that user logs in.
 *
 * <p>Tests and the start can act for users who have no client (the hosts): {@link #sendPeerMessage},
 * {@link #pending}, {@link #take}, {@link #invitationsTo} and {@link #answerInvitation}.
 */
public final class RtmRelay {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One call invitation and where it stands. */
    public static final class Invitation {
        public final String id;
        public final String caller;
        public final String callee;
        public final String content;
        public final String channelId;
        /** "sent", "received", "accepted", "refused" or "canceled". */
        public volatile String state = "sent";

        Invitation(String id, String caller, String callee, String content, String channelId) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
            this.content = content;
            this.channelId = channelId;
        }
    }

    private final Map<String, Set<String>> tokensByUid = new HashMap<>();
    private final Map<String, String> sessionByUid = new HashMap<>();
    private final Map<String, String> uidBySession = new HashMap<>();
    private final Set<String> kickedSessions = new HashSet<>();
    private final Map<String, Deque<JsonObject>> mailboxes = new HashMap<>();
    private final Map<String, Set<String>> channelMembers = new HashMap<>();
    private final Map<String, Invitation> invitations = new HashMap<>();

    // ---- for the backend's token endpoint, tests and the start -----------------------------

    /** A new RTM token for the user id; earlier ones stay valid. */
    public synchronized String issueToken(String uid) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder("rtm-");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokensByUid.computeIfAbsent(uid, k -> new HashSet<>()).add(token.toString());
        return token.toString();
    }

    /** Makes the user's RTM tokens unknown and tells a logged-in client that its token expired. */
    public synchronized void expireTokens(String uid) {
        tokensByUid.remove(uid);
        if (sessionByUid.containsKey(uid)) {
            JsonObject event = event("token_expired");
            mailbox(uid).add(event);
        }
    }

    public synchronized boolean isOnline(String uid) {
        return sessionByUid.containsKey(uid);
    }

    /** Puts a peer message into the receiver's mailbox, as if the sender's client had sent it. */
    public synchronized void sendPeerMessage(String from, String to, String text) {
        JsonObject event = event("peer");
        event.addProperty("from", from);
        event.addProperty("text", text);
        event.addProperty("ts", System.currentTimeMillis());
        event.addProperty("offline", !sessionByUid.containsKey(to));
        mailbox(to).add(event);
    }

    /** The events waiting for a user, oldest first, left in place. */
    public synchronized List<JsonObject> pending(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : mailbox(uid)) {
            out.add(e.deepCopy());
        }
        return out;
    }

    /** The events waiting for a user, oldest first, taken out of the mailbox. */
    public synchronized List<JsonObject> take(String uid) {
        Deque<JsonObject> box = mailbox(uid);
        List<JsonObject> out = new ArrayList<>(box);
        box.clear();
        for (JsonObject e : out) {
            delivered(uid, e);
        }
        return out;
    }

    /** The invitations to a user that nobody answered or canceled yet. */
    public synchronized List<Invitation> invitationsTo(String uid) {
        List<Invitation> out = new ArrayList<>();
        for (Invitation i : invitations.values()) {
            if (i.callee.equals(uid) && ("sent".equals(i.state) || "received".equals(i.state))) {
                out.add(i);
            }
        }
        return out;
    }

    /** Answers an open invitation for its callee; false when it is no longer open. */
    public synchronized boolean answerInvitation(String id, boolean accept, String response) {
        Invitation i = invitations.get(id);
        if (i == null || !("sent".equals(i.state) || "received".equals(i.state))) {
            return false;
        }
        i.state = accept ? "accepted" : "refused";
        removeInviteFromMailbox(i.callee, id);
        JsonObject event = event(accept ? "invite_accepted" : "invite_refused");
        event.addProperty("id", id);
        event.addProperty("response", response);
        mailbox(i.caller).add(event);
        return true;
    }

    // ---- HTTP ------------------------------------------------------------------------------

    void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String op = path.substring(path.lastIndexOf('/') + 1);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            reply = answer(op, body);
        } catch (JsonParseException | IllegalStateException e) {
            reply = code(1, "body is not a JSON object");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = code(1, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    synchronized JsonObject answer(String op, JsonObject body) {
        if ("login".equals(op)) {
            return login(string(body, "uid"), string(body, "token"));
        }
        String session = string(body, "session");
        if (session != null && kickedSessions.contains(session)) {
            if ("poll".equals(op)) {
                kickedSessions.remove(session);
                JsonObject reply = code(0, "");
                reply.addProperty("kicked", true);
                return reply;
            }
            return code(102, "logged in elsewhere");
        }
        String uid = session == null ? null : uidBySession.get(session);
        if (uid == null) {
            return code(102, "not logged in");
        }
        switch (op) {
            case "logout":
                uidBySession.remove(session);
                sessionByUid.remove(uid);
                leaveAllChannels(uid);
                return code(0, "");
            case "poll":
                return poll(uid);
            case "peer_message": {
                String to = string(body, "to");
                String text = string(body, "text");
                if (to == null || to.isEmpty()) {
                    return code(6, "no receiver");
                }
                if (text == null) {
                    return code(7, "no text");
                }
                sendPeerMessage(uid, to, text);
                return code(0, "");
            }
            case "join":
                return join(uid, string(body, "channel"));
            case "leave":
                return leave(uid, string(body, "channel"));
            case "channel_message":
                return channelMessage(uid, string(body, "channel"), string(body, "text"));
            case "invite":
                return invite(uid, body);
            case "accept":
            case "refuse": {
                Invitation i = invitations.get(string(body, "id"));
                if (i == null || !i.callee.equals(uid)) {
                    return code(1, "no such invitation");
                }
                return answerInvitation(i.id, "accept".equals(op), string(body, "response"))
                        ? code(0, "") : code(3, "invitation already ended");
            }
            case "cancel":
                return cancel(uid, string(body, "id"));
            default:
                return code(1, "unknown operation " + op);
        }
    }

    private JsonObject login(String uid, String token) {
        if (uid == null || uid.isEmpty()) {
            return code(3, "uid is empty");
        }
        Set<String> tokens = tokensByUid.get(uid);
        if (token == null || tokens == null || !tokens.contains(token)) {
            return code(5, "invalid token");
        }
        String old = sessionByUid.get(uid);
        if (old != null) {
            uidBySession.remove(old);
            kickedSessions.add(old);
        }
        String session = UUID.randomUUID().toString();
        sessionByUid.put(uid, session);
        uidBySession.put(session, uid);
        JsonObject reply = code(0, "");
        reply.addProperty("session", session);
        return reply;
    }

    private JsonObject poll(String uid) {
        JsonArray events = new JsonArray();
        for (JsonObject e : take(uid)) {
            events.add(e);
        }
        JsonObject reply = code(0, "");
        reply.add("events", events);
        return reply;
    }

    private JsonObject join(String uid, String channel) {
        if (channel == null || channel.isEmpty()) {
            return code(1, "no channel");
        }
        Set<String> members = channelMembers.computeIfAbsent(channel, k -> new LinkedHashSet<>());
        if (members.add(uid)) {
            memberEvent("channel_joined", uid, channel, members);
        }
        return code(0, "");
    }

    private JsonObject leave(String uid, String channel) {
        Set<String> members = channel == null ? null : channelMembers.get(channel);
        if (members == null || !members.remove(uid)) {
            return code(5, "not in channel");
        }
        memberEvent("channel_left", uid, channel, members);
        return code(0, "");
    }

    private void leaveAllChannels(String uid) {
        for (Map.Entry<String, Set<String>> entry : channelMembers.entrySet()) {
            if (entry.getValue().remove(uid)) {
                memberEvent("channel_left", uid, entry.getKey(), entry.getValue());
            }
        }
    }

    private void memberEvent(String type, String uid, String channel, Set<String> members) {
        for (String member : members) {
            if (!member.equals(uid)) {
                JsonObject event = event(type);
                event.addProperty("channel", channel);
                event.addProperty("from", uid);
                event.addProperty("count", members.size());
                mailbox(member).add(event);
            }
        }
    }

    private JsonObject channelMessage(String uid, String channel, String text) {
        Set<String> members = channel == null ? null : channelMembers.get(channel);
        if (members == null || !members.contains(uid)) {
            return code(5, "not in channel");
        }
        for (String member : members) {
            if (!member.equals(uid)) {
                JsonObject event = event("channel");
                event.addProperty("channel", channel);
                event.addProperty("from", uid);
                event.addProperty("text", text);
                event.addProperty("ts", System.currentTimeMillis());
                mailbox(member).add(event);
            }
        }
        return code(0, "");
    }

    private JsonObject invite(String uid, JsonObject body) {
        String id = string(body, "id");
        String to = string(body, "to");
        if (id == null || to == null || to.isEmpty()) {
            return code(1, "no invitation id or callee");
        }
        if (invitations.containsKey(id)) {
            return code(5, "invitation already sent");
        }
        Invitation i = new Invitation(id, uid, to, string(body, "content"), string(body, "channel_id"));
        invitations.put(id, i);
        JsonObject event = event("invite");
        event.addProperty("id", id);
        event.addProperty("from", uid);
        event.addProperty("content", i.content);
        event.addProperty("channel_id", i.channelId);
        mailbox(to).add(event);
        return code(0, "");
    }

    private JsonObject cancel(String uid, String id) {
        Invitation i = id == null ? null : invitations.get(id);
        if (i == null || !i.caller.equals(uid)) {
            return code(1, "no such invitation");
        }
        if (!("sent".equals(i.state) || "received".equals(i.state))) {
            return code(3, "invitation already ended");
        }
        boolean stillWaiting = removeInviteFromMailbox(i.callee, id);
        i.state = "canceled";
        if (!stillWaiting) {
            // the callee has seen the invitation: tell it that it was canceled
            JsonObject event = event("invite_canceled");
            event.addProperty("id", id);
            mailbox(i.callee).add(event);
        }
        return code(0, "");
    }

    /** A fetched invitation counts as received by the callee; the caller hears of it. */
    private void delivered(String uid, JsonObject event) {
        if (!"invite".equals(event.get("type").getAsString())) {
            return;
        }
        Invitation i = invitations.get(event.get("id").getAsString());
        if (i != null && "sent".equals(i.state)) {
            i.state = "received";
            JsonObject received = event("invite_received");
            received.addProperty("id", i.id);
            mailbox(i.caller).add(received);
        }
    }

    private boolean removeInviteFromMailbox(String uid, String id) {
        return mailbox(uid).removeIf(e -> "invite".equals(e.get("type").getAsString())
                && id.equals(e.get("id").getAsString()));
    }

    private Deque<JsonObject> mailbox(String uid) {
        return mailboxes.computeIfAbsent(uid, k -> new ArrayDeque<>());
    }

    private static JsonObject event(String type) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        return event;
    }

    private static JsonObject code(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
