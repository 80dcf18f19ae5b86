// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.listener;

/**
 * How GSYVideoManager talks to the player view that owns the current playback.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /** Playback is being released. */
    void onCompletion();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume(boolean seek);
}
