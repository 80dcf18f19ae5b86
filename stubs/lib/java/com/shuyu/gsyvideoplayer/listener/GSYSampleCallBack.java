// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.listener;

/**
 * A VideoAllCallBack whose methods do nothing, to override only the needed ones.
 */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
