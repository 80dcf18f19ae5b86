// Stand-in for the video engine SDK behind com.cb.rtc.RtcManager (the app used a native video SDK,
// Agora RTC, whose engine needs Android's native libraries): its channel server, in this process.
package com.cb.rtc.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The channels of this process and who is in each, with no media: what the SDK's servers do for
 * its engines. Engines join and leave through it, and every member hears of the others' joins,
 * leaves and mutes. A participant that is not an engine here (the other side of a call, played
 * by the backend stand-in or a test) joins with {@link #joinRemote} and leaves with
 * {@link #leaveRemote}; {@link #kick} is the server removing a user, as when it ends a call.
 */
public final class ChannelServer {

    /** What a member hears about the others in its channel. */
    interface Member {
        void onPeerJoined(int uid);

        void onPeerLeft(int uid, int reason);

        void onPeerMuteVideo(int uid, boolean muted);

        void onPeerMuteAudio(int uid, boolean muted);

        void onBanned();
    }

    /** A member and what it currently sends. */
    private static final class Seat {
        final Member member;
        boolean videoMuted;
        boolean audioMuted;

        Seat(Member member) {
            this.member = member;
        }
    }

    /** A participant outside this process's engines: it hears nothing. */
    private static final Member REMOTE = new Member() {
        @Override
        public void onPeerJoined(int uid) {
        }

        @Override
        public void onPeerLeft(int uid, int reason) {
        }

        @Override
        public void onPeerMuteVideo(int uid, boolean muted) {
        }

        @Override
        public void onPeerMuteAudio(int uid, boolean muted) {
        }

        @Override
        public void onBanned() {
        }
    };

    /** Channel name to its members by uid, in join order. */
    private static final Map<String, Map<Integer, Seat>> CHANNELS = new LinkedHashMap<>();

    private ChannelServer() {
    }

    /**
     * Puts member into channel as uid (0: the server picks a free positive one) and returns that
     * uid, or 0 when uid is already in the channel. The others hear of the join, and the member
     * hears of each one already there and of what they have muted.
     */
    static synchronized int join(String channel, int uid, Member member) {
        Map<Integer, Seat> seats = CHANNELS.get(channel);
        if (seats == null) {
            seats = new LinkedHashMap<>();
            CHANNELS.put(channel, seats);
        }
        if (uid == 0) {
            do {
                uid = ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
            } while (seats.containsKey(uid));
        } else if (seats.containsKey(uid)) {
            return 0;
        }
        for (Map.Entry<Integer, Seat> other : seats.entrySet()) {
            other.getValue().member.onPeerJoined(uid);
            member.onPeerJoined(other.getKey());
            if (other.getValue().videoMuted) {
                member.onPeerMuteVideo(other.getKey(), true);
            }
            if (other.getValue().audioMuted) {
                member.onPeerMuteAudio(other.getKey(), true);
            }
        }
        seats.put(uid, new Seat(member));
        return uid;
    }

    /**
     * Takes uid out of channel for reason (RtcEngineEventHandler.USER_OFFLINE_*) and tells the
     * others; returns the member that was removed, or null when uid was not in the channel.
     */
    static synchronized Member leave(String channel, int uid, int reason) {
        Map<Integer, Seat> seats = CHANNELS.get(channel);
        if (seats == null) {
            return null;
        }
        Seat seat = seats.remove(uid);
        if (seat == null) {
            return null;
        }
        if (seats.isEmpty()) {
            CHANNELS.remove(channel);
        }
        for (Seat other : seats.values()) {
            other.member.onPeerLeft(uid, reason);
        }
        return seat.member;
    }

    /** Records that uid stopped or resumed sending video (or audio) and tells the others. */
    static synchronized void mute(String channel, int uid, boolean video, boolean muted) {
        Map<Integer, Seat> seats = CHANNELS.get(channel);
        Seat seat = seats == null ? null : seats.get(uid);
        if (seat == null) {
            return;
        }
        if (video) {
            if (seat.videoMuted == muted) {
                return;
            }
            seat.videoMuted = muted;
        } else {
            if (seat.audioMuted == muted) {
                return;
            }
            seat.audioMuted = muted;
        }
        for (Map.Entry<Integer, Seat> other : seats.entrySet()) {
            if (other.getKey() == uid) {
                continue;
            }
            if (video) {
                other.getValue().member.onPeerMuteVideo(uid, muted);
            } else {
                other.getValue().member.onPeerMuteAudio(uid, muted);
            }
        }
    }

    /** A participant from outside this process joins channel as uid; false when uid is taken. */
    public static boolean joinRemote(String channel, int uid) {
        if (channel == null || channel.isEmpty() || uid <= 0) {
            return false;
        }
        return join(channel, uid, REMOTE) != 0;
    }

    /** A participant from outside this process leaves channel; false when it was not there. */
    public static boolean leaveRemote(String channel, int uid) {
        return leave(channel, uid, RtcEngineEventHandler.USER_OFFLINE_QUIT) != null;
    }

    /**
     * The server removes uid from channel: the others see it dropped, and an engine that was that
     * member hears it was banned. False when uid was not in the channel.
     */
    public static boolean kick(String channel, int uid) {
        Member member = leave(channel, uid, RtcEngineEventHandler.USER_OFFLINE_DROPPED);
        if (member == null) {
            return false;
        }
        member.onBanned();
        return true;
    }

    /** The uids in channel, in join order; empty when nobody is in it. */
    public static synchronized List<Integer> members(String channel) {
        Map<Integer, Seat> seats = CHANNELS.get(channel);
        return seats == null ? new ArrayList<>() : new ArrayList<>(seats.keySet());
    }
}
