// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The RTM client. Instead of Agora's servers it talks to the messaging relay of the backend
 * stand-in ({@code APP_URL + "rtm/"}): login opens a session for the user id with the RTM token
 * the backend issued, peer messages and call invitations go into the receiver's mailbox there, and
 * while logged in a polling thread fetches this user's mailbox about three times a second and
 * reports what it finds to the listeners. Calls run on one worker thread, and their callbacks
 * are called there, as the real SDK calls them on its own threads.
 */
public class RtmClient {
    /**
     * Login, logout, release and every relay request are queued on the one worker thread, so they
     * run in call order and share the session field. Each poll thread is tied to one session
     * string and stops once session no longer equals it, which is how endSession and a later login
     * retire it.
     */
    static final long POLL_INTERVAL_MS = 300;

    private final String appId;
    private final RtmClientListener listener;
    private final RelayLink link = new RelayLink();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-worker");
        t.setDaemon(true);
        return t;
    });
    private final RtmCallManager callManager = new RtmCallManager(this);
    private final Map<String, RtmChannel> channels = new ConcurrentHashMap<>();
    private volatile String session;
    private volatile Thread poller;
    private volatile boolean released;

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /** Fails, as the SDK does, when appId is empty. */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("RtmClient: appId is empty");
        }
        return new RtmClient(appId, listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        worker.execute(() -> {
            if (userId == null || userId.isEmpty()) {
                failure(callback, RtmStatusCode.LoginError.LOGIN_ERR_INVALID_ARGUMENT, "userId is empty");
                return;
            }
            stateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN);
            JSONObject answer;
            try {
                answer = link.call("login", RelayLink.body("app_id", appId, "uid", userId, "token", token));
            } catch (IOException e) {
                stateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                        RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_FAILURE);
                failure(callback, RtmStatusCode.LoginError.LOGIN_ERR_TIMEOUT, String.valueOf(e.getMessage()));
                return;
            }
            int code = answer.optInt("code", RtmStatusCode.LoginError.LOGIN_ERR_UNKNOWN);
            if (code != 0) {
                stateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                        RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_FAILURE);
                failure(callback, code, answer.optString("message"));
                return;
            }
            this.session = answer.optString("session");
            startPolling(this.session);
            stateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public void logout(ResultCallback<Void> callback) {
        worker.execute(() -> {
            String current = session;
            if (current == null) {
                failure(callback, RtmStatusCode.LogoutError.LOGOUT_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            try {
                link.call("logout", RelayLink.body("session", current));
            } catch (IOException e) {
                // the relay forgets the session on the next login of this user anyway
            }
            endSession(RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT,
                    RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED);
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public RtmMessage createMessage() {
        return new RtmMessage("");
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                  ResultCallback<Void> callback) {
        if (peerId == null || peerId.isEmpty()) {
            post(() -> failure(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_INVALID_USERID, "peerId is empty"));
            return;
        }
        if (message == null || message.getText() == null) {
            post(() -> failure(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_INVALID_MESSAGE, "no message text"));
            return;
        }
        // The options argument is ignored, and the relay queues the text for a peer who is not
        // logged in. The SDK instead fails such a send with a peer-unreachable code unless offline
        // messaging is enabled.
        request("peer_message", RelayLink.body("to", peerId, "text", message.getText()), callback, () -> true);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        RtmChannel channel = new RtmChannel(this, channelId, listener);
        channels.put(channelId, channel);
        return channel;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /** Logs out (when logged in) and stops the client's threads; the client is unusable afterwards. */
    public void release() {
        if (session != null) {
            logout(null);
        }
        worker.execute(() -> {
            released = true;
            worker.shutdown();
        });
    }

    // ---- inside the stand-in --------------------------------------------------------------

    /** Runs a relay call for the logged-in session on the worker; 0 runs onOk, then onSuccess. */
    void request(String op, JSONObject body, ResultCallback<Void> callback, BooleanSupplier onOk) {
        // Whatever op runs here, a missing session fails with 102 and a transport error with
        // PeerMessageError's 2. The SDK reports each call's own error codes instead.
        post(() -> {
            String current = session;
            if (current == null) {
                failure(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            JSONObject answer;
            try {
                body.put("session", current);
                answer = link.call(op, body);
            } catch (Exception e) {
                failure(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_SENT_TIMEOUT, String.valueOf(e.getMessage()));
                return;
            }
            int code = answer.optInt("code", 1);
            if (code == 0 && onOk.getAsBoolean()) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                failure(callback, code, answer.optString("message"));
            }
        });
    }

    void post(Runnable runnable) {
        if (!released) {
            worker.execute(runnable);
        }
    }

    void forget(RtmChannel channel) {
        channels.remove(channel.getId(), channel);
    }

    private void startPolling(String forSession) {
        Thread thread = new Thread(() -> pollLoop(forSession), "rtm-poll");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    private void pollLoop(String forSession) {
        while (!released && forSession.equals(session)) {
            try {
                // A relay error during a poll is skipped silently, so the connection state never
                // changes to reconnecting. The SDK reports CONNECTION_STATE_RECONNECTING with
                // reason INTERRUPTED when its connection drops.
                JSONObject answer = link.call("poll", RelayLink.body("session", forSession));
                if (answer.optBoolean("kicked", false)) {
                    // another client logged in with this user id
                    if (forSession.equals(session)) {
                        endSession(RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN,
                                RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED);
                    }
                    return;
                }
                JSONArray events = answer.optJSONArray("events");
                for (int i = 0; events != null && i < events.length(); i++) {
                    dispatch(events.getJSONObject(i));
                }
            } catch (Exception e) {
                // the relay is not reachable right now: try again on the next round
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void dispatch(JSONObject event) {
        String type = event.optString("type");
        switch (type) {
            case "peer": {
                RtmMessage message = new RtmMessage(event.optString("text"));
                message.received(event.optLong("ts"), event.optBoolean("offline"));
                if (listener != null) {
                    listener.onMessageReceived(message, event.optString("from"));
                }
                break;
            }
            case "channel": {
                RtmChannel channel = channels.get(event.optString("channel"));
                if (channel != null && channel.listener != null) {
                    RtmMessage message = new RtmMessage(event.optString("text"));
                    message.received(event.optLong("ts"), false);
                    channel.listener.onMessageReceived(message,
                            new RtmChannelMember(event.optString("from"), channel.getId()));
                }
                break;
            }
            case "channel_joined":
            case "channel_left": {
                RtmChannel channel = channels.get(event.optString("channel"));
                if (channel != null && channel.listener != null) {
                    RtmChannelMember member = new RtmChannelMember(event.optString("from"), channel.getId());
                    if ("channel_joined".equals(type)) {
                        channel.listener.onMemberJoined(member);
                    } else {
                        channel.listener.onMemberLeft(member);
                    }
                    channel.listener.onMemberCountUpdated(event.optInt("count"));
                }
                break;
            }
            case "token_expired":
                if (listener != null) {
                    listener.onTokenExpired();
                }
                break;
            default:
                callManager.dispatch(type, event);
                break;
        }
    }

    private void endSession(int reason, int state) {
        session = null;
        Thread thread = poller;
        poller = null;
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
        callManager.failAll();
        stateChanged(state, reason);
    }

    private void stateChanged(int state, int reason) {
        if (listener != null) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    private static void failure(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
