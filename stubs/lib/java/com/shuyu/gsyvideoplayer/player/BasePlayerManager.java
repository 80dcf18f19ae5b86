// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A kernel that plays on the clock: the position advances while playing, and every clip lasts
 * NOMINAL_DURATION_MS, since no media is read. A looping clip wraps around to 0.
 */
public abstract class BasePlayerManager implements IPlayerManager {
    /** How long every clip lasts. */
    public static final long NOMINAL_DURATION_MS = 15_000L;

    private long duration;
    private boolean looping;
    private long position;
    private long startedAt = -1;
    private boolean mute;

    @Override
    public void prepare(Context context, String url, boolean looping) throws Exception {
        if (url == null || url.trim().isEmpty()) {
            throw new IOException("No video url");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = scheme == null ? url : uri.getPath();
            if (path == null || !new File(path).isFile()) {
                throw new FileNotFoundException(url);
            }
        } else if (!scheme.matches("https?|rtmp|rtsp|content|android\\.resource|asset")) {
            throw new IOException("Unsupported url: " + url);
        }
        this.looping = looping;
        this.duration = NOMINAL_DURATION_MS;
        this.position = 0;
        this.startedAt = -1;
    }

    @Override
    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    @Override
    public void release() {
        pause();
        duration = 0;
    }

    @Override
    public boolean isPlaying() {
        return startedAt >= 0 && (looping || getCurrentPosition() < duration);
    }

    @Override
    public long getCurrentPosition() {
        long now = startedAt < 0 ? position : position + SystemClock.uptimeMillis() - startedAt;
        if (duration <= 0) {
            return 0;
        }
        return looping ? now % duration : Math.min(now, duration);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        mute = needMute;
    }

    public boolean isNeedMute() {
        return mute;
    }
}
