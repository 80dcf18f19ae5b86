// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

/** A call invitation another user sent to this client. */
public class RemoteInvitation {
    /** Agora's REMOTE_INVITATION_STATE_* values. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INVITATION_RECEIVED = 1;
    public static final int STATE_ACCEPT_SENT_TO_LOCAL = 2;
    public static final int STATE_REFUSED = 3;
    public static final int STATE_ACCEPTED = 4;
    public static final int STATE_CANCELED = 5;
    public static final int STATE_FAILURE = 6;

    final String id;
    private final String callerId;
    private final String content;
    private final String channelId;
    private volatile String response;
    private volatile int state = STATE_INVITATION_RECEIVED;

    RemoteInvitation(String id, String callerId, String content, String channelId) {
        this.id = id;
        this.callerId = callerId;
        this.content = content;
        this.channelId = channelId;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }

    /** The text sent back to the caller with accept or refuse. */
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }
}
