/*
 * Binds one recommended video item in a list: onBind configures the shared GSY option builder for
 * the entity's URL and applies it to this holder's SampleCoverVideo. Playback callbacks unmute
 * audio on prepare and around fullscreen changes. Both completion callbacks report a
 * "video_play_end" analytics event with the played and total seconds. The like, comment,
 * play-count and share views only show an under-construction toast.
 */
package com.cb.bakimkit.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakimkit.R;
import com.cb.report.Analytics;
import com.cb.tools.ViewUtil;
import com.library.common.App;
import com.library.common.holder.SuperViewHolder;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.BlurMsgVideoEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.video.videoplayer.SampleCoverVideo;

import java.util.HashMap;
import java.util.Map;

public class VideoRecommendHolder extends SuperViewHolder {
    public static final String TAG = "VideoRecommendHolder";
    /**
     * One builder per holder, reused on every bind. Each onBind overwrites its URL, position and
     * callback before build applies them to the player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    private SampleCoverVideo gsyVideoPlayer;

    private TextView tvShare,tvLike,tvPlayNum,tvComment;
    private ImageView ivLike;

    public VideoRecommendHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        gsyVideoPlayer = getView(R.id.video_player);
        tvShare = getView(R.id.tvShare);
        tvLike = getView(R.id.tvLike);
        ivLike = getView(R.id.ivLike);
        tvPlayNum = getView(R.id.tvPlayNum);
        tvComment = getView(R.id.tvComment);
    }

    /**
     * The play tag and position are set so the player can be matched to this list item. Lock-land
     * and need-lock-full settings apply when it goes fullscreen.
     */
    public void onBind(final int position, BlurMsgVideoEntity entity) {
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(entity.getUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(VideoRecommendHolder.TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mute is a global setting on the GSYVideoManager singleton, so it is
                        // cleared again on prepare and on each fullscreen change.
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Both completion callbacks send the same event, so one playback that
                        // fires both is reported twice.
                        trackEvent(entity, objects);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        trackEvent(entity, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                })
                .build(gsyVideoPlayer);

        // These controls are hidden after build, so the built player is what gets changed.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        ViewUtil.INSTANCE.setMultipartClick(new View[]{ivLike,tvLike,tvPlayNum,tvComment,tvShare}, v -> {
            CommonToast.makeText().show(App.getContext().getString(R.string.str_under_construction));
        });
    }

    private void trackEvent(BlurMsgVideoEntity entity, Object[] objects) {
        // Assumes the callback's second argument is the player. A shorter array or another type
        // throws here.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo)objects[1];
        Map<String, Object> params = new HashMap<>();
        params.put("anchor_id", entity.getAnchorId());
        params.put("video_id", String.valueOf(entity.getId()));
        // 视频总时长，秒
        params.put("video_duration", sampleCoverVideo.getDuration() / 1000);
        // 播放时长，秒
        params.put("play_duration", sampleCoverVideo.getCurrentPositionWhenPlaying() / 1000);
        Analytics.INSTANCE.track("video_play_end", params);
    }

    public SampleCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }
}
