// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Collects a player's options and puts them on a player with build(). Auto-rotation, the full
 * screen animation, the lock button and caching are kept but do nothing here: there is no
 * sensor, animation, lock button or cache in this stand-in.
 */
public class GSYVideoOptionBuilder {
    private String url;
    private String videoTitle = "";
    private String playTag = "";
    private int playPosition = -22;
    private boolean looping;
    private boolean isTouchWiget = true;
    private boolean cacheWithPlay;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean startAfterPrepared = true;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /** Whether swipes on the picture seek or change volume; off means taps only. */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    /** Full screen turns the screen to landscape. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /** Off: the player stops after preparing until startAfterPrepared() is called. */
    public GSYVideoOptionBuilder setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    /** Puts the options and the url on the player. A null player is ignored. */
    public void build(GSYBaseVideoPlayer player) {
        if (player == null) {
            return;
        }
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setLooping(looping);
        player.setIsTouchWiget(isTouchWiget);
        player.setLockLand(lockLand);
        player.setStartAfterPrepared(startAfterPrepared);
        // setUp first: a playback it releases is reported to the callback that started it.
        player.setUp(url, cacheWithPlay, videoTitle);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
