// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Call invitations between logged-in users, carried by the relay. An invitation to a user who is
 * not logged in waits in the relay until that user logs in, or until the caller cancels it.
 */
public class RtmCallManager {
    /**
     * Tracks sent and received invitations by id in two maps. Invite, cancel, accept and refuse go
     * out through the client's relay requests, and invitation events the client polls from the
     * relay become listener callbacks. failAll empties both maps when the session ends.
     */
    private final RtmClient client;
    private final Map<String, LocalInvitation> localInvitations = new ConcurrentHashMap<>();
    private final Map<String, RemoteInvitation> remoteInvitations = new ConcurrentHashMap<>();
    private volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || invitation.getCalleeId() == null || invitation.getCalleeId().isEmpty()) {
            fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_INVALID_ARGUMENT, "no invitation or callee");
            return;
        }
        if (invitation.getState() != LocalInvitation.STATE_IDLE) {
            fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_ALREADY_SENT, "invitation already sent");
            return;
        }
        localInvitations.put(invitation.id, invitation);
        client.request("invite", RelayLink.body("id", invitation.id, "to", invitation.getCalleeId(),
                "content", invitation.getContent(), "channel_id", invitation.getChannelId()), callback, () -> {
                    invitation.setState(LocalInvitation.STATE_SENT_TO_REMOTE);
                    return true;
                });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null) {
            fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_INVALID_ARGUMENT, "no invitation");
            return;
        }
        client.request("cancel", RelayLink.body("id", invitation.id), callback, () -> {
            invitation.setState(LocalInvitation.STATE_CANCELED);
            localInvitations.remove(invitation.id);
            RtmCallEventListener l = listener;
            if (l != null) {
                l.onLocalInvitationCanceled(invitation);
            }
            return true;
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer("accept", invitation, RemoteInvitation.STATE_ACCEPTED, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer("refuse", invitation, RemoteInvitation.STATE_REFUSED, callback);
    }

    private void answer(String op, RemoteInvitation invitation, int state, ResultCallback<Void> callback) {
        if (invitation == null) {
            fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_INVALID_ARGUMENT, "no invitation");
            return;
        }
        client.request(op, RelayLink.body("id", invitation.id, "response", invitation.getResponse()), callback, () -> {
            invitation.setState(state);
            remoteInvitations.remove(invitation.id);
            RtmCallEventListener l = listener;
            if (l != null) {
                if (state == RemoteInvitation.STATE_ACCEPTED) {
                    l.onRemoteInvitationAccepted(invitation);
                } else {
                    l.onRemoteInvitationRefused(invitation);
                }
            }
            return true;
        });
    }

    /** One invitation event fetched from the relay. */
    void dispatch(String type, JSONObject event) {
        RtmCallEventListener l = listener;
        String id = event.optString("id");
        if ("invite".equals(type)) {
            RemoteInvitation remote = new RemoteInvitation(id, event.optString("from"),
                    event.optString("content", null), event.optString("channel_id", null));
            remoteInvitations.put(id, remote);
            if (l != null) {
                l.onRemoteInvitationReceived(remote);
            }
        } else if ("invite_canceled".equals(type)) {
            RemoteInvitation remote = remoteInvitations.remove(id);
            if (remote != null) {
                remote.setState(RemoteInvitation.STATE_CANCELED);
                if (l != null) {
                    l.onRemoteInvitationCanceled(remote);
                }
            }
        } else {
            LocalInvitation local = localInvitations.get(id);
            if (local == null) {
                return;
            }
            switch (type) {
                case "invite_received":
                    local.setState(LocalInvitation.STATE_RECEIVED_BY_REMOTE);
                    if (l != null) {
                        l.onLocalInvitationReceivedByPeer(local);
                    }
                    break;
                case "invite_accepted":
                    localInvitations.remove(id);
                    local.setState(LocalInvitation.STATE_ACCEPTED_BY_REMOTE);
                    local.setResponse(event.optString("response", null));
                    if (l != null) {
                        l.onLocalInvitationAccepted(local, local.getResponse());
                    }
                    break;
                case "invite_refused":
                    localInvitations.remove(id);
                    local.setState(LocalInvitation.STATE_REFUSED_BY_REMOTE);
                    local.setResponse(event.optString("response", null));
                    if (l != null) {
                        l.onLocalInvitationRefused(local, local.getResponse());
                    }
                    break;
                case "invite_failure":
                    localInvitations.remove(id);
                    local.setState(LocalInvitation.STATE_FAILURE);
                    if (l != null) {
                        l.onLocalInvitationFailure(local, event.optInt("code",
                                RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_PEER_OFFLINE));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** After logout or a remote login every open invitation has failed. */
    void failAll() {
        RtmCallEventListener l = listener;
        for (LocalInvitation local : localInvitations.values()) {
            local.setState(LocalInvitation.STATE_FAILURE);
            if (l != null) {
                l.onLocalInvitationFailure(local, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_NOT_LOGGEDIN);
            }
        }
        localInvitations.clear();
        for (RemoteInvitation remote : remoteInvitations.values()) {
            remote.setState(RemoteInvitation.STATE_FAILURE);
            if (l != null) {
                l.onRemoteInvitationFailure(remote, RtmStatusCode.RemoteInvitationError.REMOTE_INVITATION_ERR_PEER_OFFLINE);
            }
        }
        remoteInvitations.clear();
    }

    private void fail(ResultCallback<Void> callback, int code, String description) {
        client.post(() -> {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(code, description));
            }
        });
    }
}
