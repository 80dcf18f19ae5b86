package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The host's profile and photo preview video: no controls of its own (the page has its play
 * button), and a loading spinner while preparing that the page can turn off with showLoad.
 */
public class AnchorHomeVideo extends StandardGSYVideoPlayer {

    public AnchorHomeVideo(Context context) {
        super(context);
    }

    public AnchorHomeVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorHomeVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShowControls = false;
        onStateUi(mCurrentState);
    }

    /** Whether the spinner shows while preparing; applies at once. */
    public void showLoad(boolean show) {
        mShowLoading = show;
        onStateUi(mCurrentState);
    }
}
