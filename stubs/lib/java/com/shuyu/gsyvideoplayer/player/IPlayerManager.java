// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

/**
 * One playback kernel.
 */
public interface IPlayerManager {
    /** Opens the media; throws when it cannot be played. */
    void prepare(Context context, String url, boolean looping) throws Exception;

    void start();

    void pause();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setNeedMute(boolean needMute);
}
