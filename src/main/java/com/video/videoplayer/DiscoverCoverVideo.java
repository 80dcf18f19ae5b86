package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A cover video for cards and headers: no controls and no spinner, and a cover picture (a frame
 * of the video) shown until it plays and after it ends.
 */
public class DiscoverCoverVideo extends StandardGSYVideoPlayer {
    /** Where the cover frame is taken from, in microseconds. */
    private static final long COVER_FRAME_US = 1_000_000L;

    private ImageView mCoverImage;

    public DiscoverCoverVideo(Context context) {
        super(context);
    }

    public DiscoverCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverCoverVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShowControls = false;
        mShowLoading = false;
        mCoverImage = new ImageView(context);
        setThumbImageView(mCoverImage);
        onStateUi(mCurrentState);
    }

    /**
     * Loads the cover from the video at url; res (0 for none) shows while loading and on error.
     * The cover fills the view when the show type is full screen, else it fits inside.
     */
    public void loadCoverImage(String url, int res) {
        boolean fill = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL;
        mCoverImage.setScaleType(fill ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        RequestOptions options = new RequestOptions().frame(COVER_FRAME_US);
        options = fill ? options.centerCrop() : options.fitCenter();
        if (res != 0) {
            options = options.placeholder(res).error(res);
        }
        Glide.with(this).load(url).apply(options).into(mCoverImage);
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }
}
