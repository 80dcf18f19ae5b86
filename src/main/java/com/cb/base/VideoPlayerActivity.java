/*
 * A screen that plays one video from a URL passed in the intent extra "url". BaseActivity's
 * onCreate drives the setup: initViewBinding creates the binding, initView reads the URL and wires
 * the player's back button, and initData starts playback only when the URL is not empty.
 * startPlayer configures a GSYVideoOptionBuilder, applies it to the player view and starts
 * playback. The callbacks mute or unmute depending on fullscreen state. GSYVideoManager is paused,
 * resumed and released alongside the activity lifecycle, after BaseActivity's own lifecycle work
 * runs.
 */
package com.cb.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.databinding.ActivityVideoPlayerBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.log.cblog.ZLog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * desc      : 播放视频
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Used as the play tag, which ties this playback to this screen in the manager.
     */
    private String TAG = "MessagePlayer";

    private ActivityVideoPlayerBinding viewBinding;

    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private String url;

    /**
     * No new-task flag is added, so callers should pass an Activity context.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initViewBinding(View viewContent) {
        // Replaces the BaseHelperInit default; the binding exists before initView, which uses it
        // right away.
        viewBinding = ActivityVideoPlayerBinding.bind(viewContent);
    }

    @Override
    public void setImmersionStatusBar() {
        // Replaces the base status bar setup with a black status bar, leaving out the dark-font
        // and keyboard settings.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Null when the extra is missing; initData checks for that before playing.
        url = getIntent().getStringExtra("url");
        viewBinding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // An empty or missing URL leaves the player idle rather than starting it.
        if (!TextUtils.isEmpty(url)) {
            ZLog.d("teddy", url);
            startPlayer();
        }
    }

    private void startPlayer() {
        // Options are collected on the builder and take effect only when build() applies them to
        // the player view.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setStartAfterPrepared(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned on once the video is prepared, unless the player is
                        // already fullscreen.
                        if (!viewBinding.videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen mutes playback, and entering it unmutes, so sound
                        // follows the fullscreen state.
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // Expects the callback's first extra argument to be the title String.
                        viewBinding.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(viewBinding.videoPlayer);

        // Hidden so the user cannot switch to fullscreen from the player's controls.
        viewBinding.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        viewBinding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // super.onPause runs first, so the page stay-time report is sent before playback pauses.
        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager once the base class has unregistered
        // from EventBus.
        GSYVideoManager.releaseAllVideos();
    }

}
