// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

/** A text message, made with {@link RtmClient#createMessage()}. */
public class RtmMessage {
    private String text;
    private long serverReceivedTs;
    private boolean offlineMessage;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** When the relay took the message in, in epoch milliseconds; 0 for a message not yet sent. */
    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    /** True when the message waited in the relay while its receiver was not logged in. */
    public boolean isOfflineMessage() {
        return offlineMessage;
    }

    void received(long serverReceivedTs, boolean offlineMessage) {
        this.serverReceivedTs = serverReceivedTs;
        this.offlineMessage = offlineMessage;
    }
}
