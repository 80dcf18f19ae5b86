/*
 * Plays a looping ring sound through one shared static MediaPlayer. startRinging first tears down
 * any earlier player through stopRinging. Exceptions in both methods are swallowed.
 */
package com.cb.bakcallkit;

import android.media.MediaPlayer;

import com.library.common.App;

public class RingManager {

    public static MediaPlayer mPlayer;

    public static void startRinging() {
        try {
            stopRinging();
            // If MediaPlayer.create returns null, the NullPointerException at setLooping is caught
            // and nothing plays.
            mPlayer = MediaPlayer.create(App.getContext(), R$raw.call_ring);
            mPlayer.setLooping(true);
            mPlayer.start();
        } catch (Exception ignored) {
        }
    }

    public static void stopRinging() {
        try {
            // A playing player is stopped first; any existing player is then released.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }
}
