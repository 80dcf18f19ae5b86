// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told each state a player enters (GSYVideoView.CURRENT_STATE_*).
 */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
