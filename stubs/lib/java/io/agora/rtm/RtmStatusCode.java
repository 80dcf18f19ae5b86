// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

/** The SDK's state and error codes (the values of Agora RTM 1.x). */
public final class RtmStatusCode {
    /**
     * Holds the state and error codes as int constants, grouped by the call or event that reports
     * them.
     */
    private RtmStatusCode() {
    }

    public interface ConnectionState {
        int CONNECTION_STATE_DISCONNECTED = 1;
        int CONNECTION_STATE_CONNECTING = 2;
        int CONNECTION_STATE_CONNECTED = 3;
        int CONNECTION_STATE_RECONNECTING = 4;
        int CONNECTION_STATE_ABORTED = 5;
    }

    /**
     * Only some of the SDK's codes are defined here: gaps in a group, such as 4 and 7 in this one,
     * are SDK codes that this stub leaves out.
     */
    public interface ConnectionChangeReason {
        int CONNECTION_CHANGE_REASON_LOGIN = 1;
        int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
        int CONNECTION_CHANGE_REASON_LOGIN_FAILURE = 3;
        int CONNECTION_CHANGE_REASON_INTERRUPTED = 5;
        int CONNECTION_CHANGE_REASON_LOGOUT = 6;
        int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;
    }

    public interface LoginError {
        int LOGIN_ERR_OK = 0;
        int LOGIN_ERR_UNKNOWN = 1;
        int LOGIN_ERR_INVALID_ARGUMENT = 3;
        int LOGIN_ERR_INVALID_TOKEN = 5;
        int LOGIN_ERR_TIMEOUT = 9;
        int LOGIN_ERR_NOT_INITIALIZED = 101;
    }

    public interface LogoutError {
        int LOGOUT_ERR_OK = 0;
        int LOGOUT_ERR_REJECTED = 1;
        int LOGOUT_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface PeerMessageError {
        int PEER_MESSAGE_ERR_OK = 0;
        int PEER_MESSAGE_ERR_FAILURE = 1;
        int PEER_MESSAGE_ERR_SENT_TIMEOUT = 2;
        int PEER_MESSAGE_ERR_INVALID_USERID = 6;
        int PEER_MESSAGE_ERR_INVALID_MESSAGE = 7;
        int PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface ChannelMessageError {
        int CHANNEL_MESSAGE_ERR_OK = 0;
        int CHANNEL_MESSAGE_ERR_FAILURE = 1;
        int CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL = 5;
        int CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface JoinChannelError {
        int JOIN_CHANNEL_ERR_OK = 0;
        int JOIN_CHANNEL_ERR_FAILURE = 1;
        int JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface LeaveChannelError {
        int LEAVE_CHANNEL_ERR_OK = 0;
        int LEAVE_CHANNEL_ERR_FAILURE = 1;
        int LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = 5;
        int LEAVE_CHANNEL_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface LocalInvitationError {
        int LOCAL_INVITATION_ERR_OK = 0;
        int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
        int LOCAL_INVITATION_ERR_PEER_NO_RESPONSE = 2;
        int LOCAL_INVITATION_ERR_INVITATION_EXPIRE = 3;
        int LOCAL_INVITATION_ERR_NOT_LOGGEDIN = 4;
    }

    public interface RemoteInvitationError {
        int REMOTE_INVITATION_ERR_OK = 0;
        int REMOTE_INVITATION_ERR_PEER_OFFLINE = 1;
        int REMOTE_INVITATION_ERR_ACCEPT_FAILURE = 2;
        int REMOTE_INVITATION_ERR_INVITATION_EXPIRE = 3;
    }

    public interface InvitationApiCallError {
        int INVITATION_API_CALL_ERR_OK = 0;
        int INVITATION_API_CALL_ERR_INVALID_ARGUMENT = 1;
        int INVITATION_API_CALL_ERR_NOT_STARTED = 2;
        int INVITATION_API_CALL_ERR_ALREADY_END = 3;
        int INVITATION_API_CALL_ERR_ALREADY_ACCEPT = 4;
        int INVITATION_API_CALL_ERR_ALREADY_SENT = 5;
    }
}
