// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What a player reports. objects[0] is the video title and objects[1] the player view.
 */
public interface VideoAllCallBack {
    /** Preparing has begun. */
    void onStartPrepared(String url, Object... objects);

    /** The media is ready; playback starts now unless start-after-prepared is off. */
    void onPrepared(String url, Object... objects);

    /** The start button paused playback. */
    void onClickStop(String url, Object... objects);

    /** The start button resumed playback. */
    void onClickResume(String url, Object... objects);

    /** Playback reached the end (never for a looping video). */
    void onAutoComplete(String url, Object... objects);

    /** Playback was stopped and released before or after its end. */
    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
