// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.render.effect.BarrelBlurEffect;

import java.util.Locale;

/**
 * A player with its controls, built in code: the (empty) picture, a thumb layer for a cover, a
 * blur veil, a loading spinner, the start button, a top bar (back, title) and a bottom bar (time,
 * progress, full screen). Subclasses turn the controls or the spinner off with mShowControls and
 * mShowLoading. Full screen moves the view onto the activity's content.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    private static final long TICK_MS = 500L;

    protected FrameLayout mTextureViewContainer;
    protected FrameLayout mThumbImageViewLayout;
    protected View mEffectVeil;
    protected ProgressBar mLoadingProgressBar;
    protected ImageView mStartButton;
    protected LinearLayout mTopContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected LinearLayout mBottomContainer;
    protected TextView mCurrentTimeTextView;
    protected ProgressBar mProgressBar;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;

    // Set in init(), which runs from the super constructor, before field initialisers would.
    protected boolean mShowControls;
    protected boolean mShowLoading;
    protected boolean mIsTouchWiget;
    protected boolean mLockLand;
    protected boolean mIfCurrentIsFullscreen;

    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalOrientation;
    private Runnable mTicker;

    /** Refreshes time and progress while playing, and ends a clip that reached its length. */
    private Runnable newTicker() {
        return new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            long duration = getDuration();
            long position = getCurrentPositionWhenPlaying();
            showProgress(position, duration);
            // The clip ends here, when the clock position polled every TICK_MS reaches its length;
            // in the library the kernel's own completion callback ends it.
            if (!mLooping && duration > 0 && position >= duration && isCurrentMediaListener()) {
                onAutoCompletion();
                return;
            }
            postDelayed(this, TICK_MS);
        }
        };
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        mShowControls = true;
        mShowLoading = true;
        mIsTouchWiget = true;
        mNormalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        mTicker = newTicker();

        // Nothing is ever added to this container, so it stays black; the library puts its render
        // view for the picture in here.
        mTextureViewContainer = new FrameLayout(context);
        mTextureViewContainer.setBackgroundColor(Color.BLACK);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEffectVeil = new View(context);
        mEffectVeil.setBackgroundColor(Color.GRAY);
        mEffectVeil.setVisibility(GONE);
        addView(mEffectVeil, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadingProgressBar = new ProgressBar(context);
        addView(mLoadingProgressBar, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                quitWindowFullscreen();
            }
        });
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView = timeText(context);
        mBottomContainer.addView(mCurrentTimeTextView);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(1000);
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTotalTimeTextView = timeText(context);
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                quitWindowFullscreen();
            } else {
                startWindowFullscreen();
            }
        });
        mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        onStateUi(mCurrentState);
    }

    private TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setText(formatTime(0));
        int pad = dp(4);
        text.setPadding(pad, 0, pad, 0);
        return text;
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The start button: start, pause, resume or start again, by state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mHadPrepared) {
                    onVideoResume(false);
                } else {
                    startAfterPrepared();
                }
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    @Override
    protected void onStateUi(int state) {
        if (mStartButton == null) {
            return; // still constructing
        }
        boolean playingOrPaused = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        mThumbImageViewLayout.setVisibility(playingOrPaused ? INVISIBLE : VISIBLE);
        mLoadingProgressBar.setVisibility(mShowLoading && state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mStartButton.setVisibility(mShowControls && state != CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        mTopContainer.setVisibility(mShowControls ? VISIBLE : GONE);
        mBottomContainer.setVisibility(mShowControls && state != CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        mTitleTextView.setText(mTitle);
        removeCallbacks(mTicker);
        if (state == CURRENT_STATE_PLAYING) {
            post(mTicker);
        } else if (state == CURRENT_STATE_NORMAL) {
            showProgress(0, 0);
        } else {
            showProgress(getCurrentPositionWhenPlaying(), getDuration());
        }
    }

    private void showProgress(long position, long duration) {
        mCurrentTimeTextView.setText(formatTime(position));
        mTotalTimeTextView.setText(formatTime(duration));
        mProgressBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Moves this view over the activity's content, in landscape when lock-land is on. */
    public void startWindowFullscreen() {
        // Unlike the library, which builds a second player on the window's decor view and returns
        // it, this moves this same view onto android.R.id.content and returns nothing, so
        // listeners and state stay on one object.
        Activity activity = findActivity();
        if (activity == null || mIfCurrentIsFullscreen || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        if (mLockLand) {
            mNormalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
    }

    /** Puts this view back where it was before full screen. */
    public void quitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        Activity activity = findActivity();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mNormalParent != null) {
            mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalParams);
        }
        mIfCurrentIsFullscreen = false;
        if (mLockLand && activity != null) {
            activity.setRequestedOrientation(mNormalOrientation);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The player on screen: this one, in or out of full screen. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        // In the library this gives the separate full-screen player while full screen is on; here
        // there is only ever this one.
        return this;
    }

    /** Veils the picture by the effect's strength. */
    public void setEffectFilter(BarrelBlurEffect effect) {
        // This stub only lays a grey view over the player, with alpha 0.3 + strength/100 capped at
        // 0.95 (strength 50 gives 0.8); the library applies the effect as a shader to the picture
        // itself.
        if (effect == null) {
            mEffectVeil.setVisibility(GONE);
        } else {
            mEffectVeil.setAlpha(Math.min(0.95f, 0.3f + effect.getStrength() / 100f));
            mEffectVeil.setVisibility(VISIBLE);
        }
    }

    /** Puts a cover (shown when not playing) in the thumb layer. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view != null) {
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** Off: no swipe gestures (this stand-in has none anyway). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTicker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING && GSYVideoManager.instance().listener() == this) {
            post(mTicker);
        }
    }
}
