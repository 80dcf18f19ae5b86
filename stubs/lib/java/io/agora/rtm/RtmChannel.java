// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

/** A group channel, made with {@link RtmClient#createChannel}; its messages go to every member. */
public class RtmChannel {
    private final RtmClient client;
    private final String id;
    final RtmChannelListener listener;
    private volatile boolean joined;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        client.request("join", RelayLink.body("channel", id), callback, () -> {
            joined = true;
            return true;
        });
    }

    public void leave(ResultCallback<Void> callback) {
        client.request("leave", RelayLink.body("channel", id), callback, () -> {
            joined = false;
            return true;
        });
    }

    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        if (message == null) {
            client.post(() -> {
                if (callback != null) {
                    callback.onFailure(new ErrorInfo(RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_FAILURE, "no message"));
                }
            });
            return;
        }
        client.request("channel_message", RelayLink.body("channel", id, "text", message.getText()), callback, () -> true);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        sendMessage(message, new SendMessageOptions(), callback);
    }

    /** Leaves the channel (when joined) and forgets it. */
    public void release() {
        if (joined) {
            leave(null);
        }
        client.forget(this);
    }

    boolean isJoined() {
        return joined;
    }
}
