/*
 * Binds a list item that plays an anchor's cover video in a DiscoverCoverVideo player. The holder
 * finds the player once and keeps one option builder, which each onBind reconfigures with the
 * item's URL and position and then applies to the player with build. After that, the cover image
 * is loaded from the same URL and the global show type is set.
 */
package com.cb.bakhomeui.holder;

import android.view.View;

import com.cb.bakhomeui.R$id;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.DiscoverCoverVideo;

public class DiscoverHolder extends SuperViewHolder {
    /**
     * Used as the play tag, so all players bound here share it, and the play position tells their
     * items apart.
     */
    public static final String TAG = "DiscoverHolder";

    /**
     * One builder per holder, reused across binds; each onBind overwrites its settings before
     * build applies them.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private       DiscoverCoverVideo    gsyVideoPlayer;

    public DiscoverHolder(View view) {
        super(view);
        this.gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initView();
    }

    private void initView() {
        // Looked up once in the constructor, so later binds reuse the same player view.
        gsyVideoPlayer = getView(R$id.video_player);
    }

    /**
     * position becomes the play position, and anchorBean supplies the cover video URL.
     */
    public void onBind(int position, AnchorBean anchorBean) {
        String coverVideoUrl = anchorBean.getCover_video();
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(coverVideoUrl)
                .setLooping(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                })
                .build(gsyVideoPlayer);

        // The cover image is loaded from the video URL itself, with 0 as the second argument.
        gsyVideoPlayer.loadCoverImage(coverVideoUrl, 0);
        // This is a static call, so it is applied again on every bind and reaches beyond this
        // holder's player.
        GSYVideoType.setShowType(4);
    }

    /**
     * Lets callers reach the bound player to control playback.
     */
    public DiscoverCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }

}
