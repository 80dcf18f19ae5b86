package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The standard player with a cover: each url set on it shows a frame of that video until it
 * plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /** Where the cover frame is taken from, in microseconds. */
    private static final long COVER_FRAME_US = 1_000_000L;

    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean changed = super.setUp(url, cacheWithPlay, title);
        if (changed) {
            loadCoverImage(url, 0);
        }
        return changed;
    }

    /** Loads the cover from the video at url; res (0 for none) shows while loading and on error. */
    public void loadCoverImage(String url, int res) {
        RequestOptions options = new RequestOptions().frame(COVER_FRAME_US).centerCrop();
        if (res != 0) {
            options = options.placeholder(res).error(res);
        }
        Glide.with(this).load(url).apply(options).into(mCoverImage);
    }
}
