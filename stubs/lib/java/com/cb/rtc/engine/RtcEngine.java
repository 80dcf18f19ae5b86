// Stand-in for the video engine SDK behind com.cb.rtc.RtcManager (the app used a native video SDK,
// Agora RTC, whose engine needs Android's native libraries): joins and leaves channels of the
// in-process ChannelServer and reports the other users, with no camera, microphone or media.
package com.cb.rtc.engine;

import android.content.Context;
import android.os.SystemClock;
import android.view.TextureView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * One video engine for one app id. It is in at most one channel at a time; joinChannel answers at
 * once and the join itself, like every event, happens on the engine's event thread. Camera,
 * preview and mute settings are kept as state: mutes reach the other members, nothing is captured
 * or rendered.
 */
public class RtcEngine {

    public static final int ERR_OK = 0;
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_NOT_INITIALIZED = 7;
    /** joinChannel while the engine is already in (or joining) a channel. */
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    /** The token of a join is empty. */
    public static final int ERR_INVALID_TOKEN = 110;
    /** Another member of the channel already has the uid of a join. */
    public static final int ERR_UID_CONFLICT = 120;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int CAMERA_REAR = 0;
    public static final int CAMERA_FRONT = 1;

    /** One join: from joinChannel until leaveChannel, a failed join or a ban. */
    private final class Session implements ChannelServer.Member {
        final String channel;
        final String token;
        final int requestedUid;
        final String callId = UUID.randomUUID().toString();
        final long startedAt = SystemClock.elapsedRealtime();
        int uid;
        boolean joined;

        Session(String channel, String token, int requestedUid) {
            this.channel = channel;
            this.token = token;
            this.requestedUid = requestedUid;
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - startedAt);
        }

        @Override
        public void onPeerJoined(int peer) {
            post(() -> {
                handler.onUserJoined(peer, elapsed());
                handler.onNetworkQuality(peer, RtcEngineEventHandler.QUALITY_EXCELLENT,
                        RtcEngineEventHandler.QUALITY_EXCELLENT);
            });
        }

        @Override
        public void onPeerLeft(int peer, int reason) {
            post(() -> handler.onUserOffline(peer, reason));
        }

        @Override
        public void onPeerMuteVideo(int peer, boolean muted) {
            post(() -> handler.onUserMuteVideo(peer, muted));
        }

        @Override
        public void onPeerMuteAudio(int peer, boolean muted) {
            post(() -> handler.onUserMuteAudio(peer, muted));
        }

        @Override
        public void onBanned() {
            post(() -> {
                synchronized (RtcEngine.this) {
                    joined = false;
                    if (session == this) {
                        session = null;
                    }
                }
                handler.onConnectionBanned();
            });
        }
    }

    private final String appId;
    private final RtcEngineEventHandler handler;
    private final ExecutorService events;
    private Session session;
    private boolean destroyed;
    private int channelProfile = CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = CLIENT_ROLE_BROADCASTER;
    private int cameraDirection = CAMERA_FRONT;
    private boolean previewing;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    private RtcEngine(String appId, RtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
        this.events = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "rtc-events-" + appId);
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * A new engine for appId that reports to handler. context is the application's; with no
     * camera or media to open, the stand-in does not keep it.
     */
    public static RtcEngine create(Context context, String appId, RtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty() || handler == null) {
            throw new IllegalArgumentException("appId and handler are required");
        }
        return new RtcEngine(appId, handler);
    }

    /** A view for one user's video, to pass to setupLocalVideo or setupRemoteVideo. */
    public static TextureView createTextureView(Context context) {
        return context == null ? null : new TextureView(context);
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Queues an event for the event thread. It takes no lock, because the channel server calls it
     * while holding its own; after destroy the event is dropped.
     */
    private void post(Runnable event) {
        try {
            events.execute(event);
        } catch (RejectedExecutionException e) {
            // destroyed: nobody listens any more
        }
    }

    /**
     * Joins channel as uid (0: the server picks one). Returns 0 when the join has started, after
     * which onJoinChannelSuccess or onError follows; otherwise a negative ERR_ code.
     */
    public synchronized int joinChannel(String token, String channel, String optionalInfo, int uid) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (channel == null || channel.isEmpty() || uid < 0) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (session != null) {
            return -ERR_JOIN_CHANNEL_REJECTED;
        }
        Session joining = new Session(channel, token, uid);
        session = joining;
        post(() -> join(joining));
        return ERR_OK;
    }

    /** On the event thread: takes the seat, unless the join was left or refused meanwhile. */
    private void join(Session joining) {
        int error = ERR_OK;
        synchronized (this) {
            if (session != joining) {
                return;
            }
            if (joining.token == null || joining.token.isEmpty()) {
                error = ERR_INVALID_TOKEN;
            } else {
                int uid = ChannelServer.join(joining.channel, joining.requestedUid, joining);
                if (uid == 0) {
                    error = ERR_UID_CONFLICT;
                } else {
                    joining.uid = uid;
                    joining.joined = true;
                    if (localVideoMuted) {
                        ChannelServer.mute(joining.channel, uid, true, true);
                    }
                    if (localAudioMuted) {
                        ChannelServer.mute(joining.channel, uid, false, true);
                    }
                }
            }
            if (error != ERR_OK) {
                session = null;
            }
        }
        if (error != ERR_OK) {
            handler.onError(error);
            return;
        }
        handler.onJoinChannelSuccess(joining.channel, joining.uid, joining.elapsed());
        handler.onNetworkQuality(0, RtcEngineEventHandler.QUALITY_EXCELLENT,
                RtcEngineEventHandler.QUALITY_EXCELLENT);
    }

    /** Leaves the current channel, or the join under way; onLeaveChannel follows. 0 always. */
    public synchronized int leaveChannel() {
        Session leaving = session;
        if (leaving == null) {
            return ERR_OK;
        }
        session = null;
        remoteCanvases.clear();
        post(() -> {
            boolean wasJoined;
            synchronized (RtcEngine.this) {
                wasJoined = leaving.joined;
                leaving.joined = false;
            }
            if (wasJoined) {
                ChannelServer.leave(leaving.channel, leaving.uid,
                        RtcEngineEventHandler.USER_OFFLINE_QUIT);
            }
            handler.onLeaveChannel();
        });
        return ERR_OK;
    }

    /** Id of the current join (from joinChannel on), or null when the engine is in no channel. */
    public synchronized String getCallId() {
        return session == null ? null : session.callId;
    }

    /** The channel of the current join, or null. */
    public synchronized String getChannel() {
        return session == null ? null : session.channel;
    }

    public synchronized int setChannelProfile(int profile) {
        if (profile != CHANNEL_PROFILE_COMMUNICATION && profile != CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return -ERR_INVALID_ARGUMENT;
        }
        channelProfile = profile;
        return ERR_OK;
    }

    public synchronized int getChannelProfile() {
        return channelProfile;
    }

    public synchronized int setClientRole(int role) {
        if (role != CLIENT_ROLE_BROADCASTER && role != CLIENT_ROLE_AUDIENCE) {
            return -ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return ERR_OK;
    }

    public synchronized int getClientRole() {
        return clientRole;
    }

    /** Chooses CAMERA_FRONT or CAMERA_REAR for the local video. */
    public synchronized int setCameraDirection(int direction) {
        if (direction != CAMERA_FRONT && direction != CAMERA_REAR) {
            return -ERR_INVALID_ARGUMENT;
        }
        cameraDirection = direction;
        return ERR_OK;
    }

    /** Turns to the other camera. */
    public synchronized int switchCamera() {
        cameraDirection = cameraDirection == CAMERA_FRONT ? CAMERA_REAR : CAMERA_FRONT;
        return ERR_OK;
    }

    public synchronized int getCameraDirection() {
        return cameraDirection;
    }

    public synchronized int startPreview() {
        previewing = true;
        return ERR_OK;
    }

    public synchronized int stopPreview() {
        previewing = false;
        return ERR_OK;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    /** Stops (muted true) or resumes sending the local video; the channel's others hear of it. */
    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        if (session != null && session.joined) {
            ChannelServer.mute(session.channel, session.uid, true, muted);
        }
        return ERR_OK;
    }

    /** Stops (muted true) or resumes sending the local audio; the channel's others hear of it. */
    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        if (session != null && session.joined) {
            ChannelServer.mute(session.channel, session.uid, false, muted);
        }
        return ERR_OK;
    }

    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    /** Binds the local video to canvas (a null view unbinds it). */
    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas == null || canvas.view == null ? null : canvas;
        return ERR_OK;
    }

    /** Binds a remote user's video to canvas (a null view unbinds it). */
    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return ERR_OK;
    }

    public synchronized VideoCanvas getLocalCanvas() {
        return localCanvas;
    }

    public synchronized VideoCanvas getRemoteCanvas(int uid) {
        return remoteCanvases.get(uid);
    }

    /** Leaves the channel and stops the event thread once its pending events are delivered. */
    public void destroy() {
        leaveChannel();
        synchronized (this) {
            if (destroyed) {
                return;
            }
            destroyed = true;
            events.shutdown();
        }
    }
}
