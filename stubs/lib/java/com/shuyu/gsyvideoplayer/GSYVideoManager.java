// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/**
 * The one playback of the process: its kernel, the player view that owns it (the listener), and
 * the tag and list position of that view. Starting a player takes the playback from the previous
 * one. Calls are made on the main thread.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private static final int NO_POSITION = -22;

    private final Handler main = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener listener;
    private IPlayerManager player;
    private boolean needMute;
    private String playTag = "";
    private int playPosition = NO_POSITION;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Pauses the player view that owns the playback. */
    public static void onPause() {
        GSYMediaPlayerListener current = INSTANCE.listener;
        if (current != null) {
            current.onVideoPause();
        }
    }

    /** Resumes the player view that owns the playback. */
    public static void onResume(boolean seek) {
        GSYMediaPlayerListener current = INSTANCE.listener;
        if (current != null) {
            current.onVideoResume(seek);
        }
    }

    /** Tells the owning view its playback ends, then releases the kernel. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = INSTANCE.listener;
        if (current != null) {
            current.onCompletion();
        }
        INSTANCE.releaseMediaPlayer();
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Opens url with a new kernel of PlayerFactory's kind; the listener hears onPrepared or
     * onError afterwards, on the main thread.
     */
    public void prepare(Context context, String url, boolean looping) {
        releaseKernel();
        IPlayerManager kernel = PlayerFactory.getPlayManager();
        kernel.setNeedMute(needMute);
        player = kernel;
        main.post(() -> {
            if (player != kernel) {
                return; // released or replaced meanwhile
            }
            GSYMediaPlayerListener current = listener;
            try {
                kernel.prepare(context, url, looping);
            } catch (Exception e) {
                if (current != null) {
                    current.onError(1, 0);
                }
                return;
            }
            if (current != null) {
                current.onPrepared();
            }
        });
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /** Pauses the kernel without telling the view. */
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /** Releases the kernel and forgets the tag and position; the listener stays. */
    public void releaseMediaPlayer() {
        releaseKernel();
        playTag = "";
        playPosition = NO_POSITION;
    }

    private void releaseKernel() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) {
            player.setNeedMute(needMute);
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
