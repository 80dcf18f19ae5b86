// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

import java.util.UUID;

/** A call invitation this client sends, made with {@link RtmCallManager#createLocalInvitation}. */
public class LocalInvitation {
    /** Agora's LOCAL_INVITATION_STATE_* values. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SENT_TO_REMOTE = 1;
    public static final int STATE_RECEIVED_BY_REMOTE = 2;
    public static final int STATE_ACCEPTED_BY_REMOTE = 3;
    public static final int STATE_REFUSED_BY_REMOTE = 4;
    public static final int STATE_CANCELED = 5;
    public static final int STATE_FAILURE = 6;

    final String id = UUID.randomUUID().toString();
    private final String calleeId;
    private String content;
    private String channelId;
    private volatile String response;
    private volatile int state = STATE_IDLE;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /** The callee's answer text, once it accepted or refused. */
    public String getResponse() {
        return response;
    }

    public int getState() {
        return state;
    }

    void setResponse(String response) {
        this.response = response;
    }

    void setState(int state) {
        this.state = state;
    }
}
