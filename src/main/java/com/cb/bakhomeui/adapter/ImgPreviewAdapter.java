/*
 * Feeds a banner pager with album pages, each a photo that may also carry a video, and plays at
 * most one video at a time through the shared GSY player manager. When unlocked, binding shows the
 * photo and, for pages that have a video, a play button that calls playVideo. When locked, pages
 * from the third one on get a blurred image. playVideo starts playback in the tapped page, and its
 * callbacks bring back the play button and photo on error or when playback finishes.
 */
package com.cb.bakhomeui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.cb.bakhomeui.R;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.log.cblog.ZLog;
import com.luck.picture.lib.photoview.PhotoView;
import com.net.httpworker.entity.AlbumVideoBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.AnchorHomeVideo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Image/video pager page adapter. mIvPlay, mIvAvatar, progressBar and video_player_main point to
 * the views of the last page bound that has a video, or of the page last played. currentPlay is
 * the playing position, or -1 when none.
 */
public class ImgPreviewAdapter extends BannerAdapter<AlbumVideoBean,SuperViewHolder> {
    private  final static String TAG = "ImgPreviewAdapter";
    /**
     * Chooses between the playable layout and the blurred preview in onBindView. It is read at
     * bind time, so pages already bound keep their look until they are bound again.
     */
    private boolean mIsUnlock;
    private int currentPlay = -1; // 正在播放的位置

    private ImageView mIvPlay = null;
    private ImageView mIvAvatar = null;
    private ImageView mIvPause = null;
    private android.widget.ProgressBar progressBar = null;

    private AnchorHomeVideo video_player_main = null;

    /**
     * Holds one play button per page, indexed by position and filled during binding. It is sized
     * once from the list given to the constructor.
     */
    private ImageView[] arrPlay;//存放视频播放按钮

    public ImgPreviewAdapter(List<AlbumVideoBean> datas) {
        super(datas);
        arrPlay = new ImageView[datas.size()];
    }

    public void setIsUnlock(boolean isUnlockAlbum) {
        this.mIsUnlock = isUnlockAlbum;
    }

    /**
     * Puts the last tracked page back to its photo-and-play-button state and hides its player.
     * currentPlay becomes -1 only when the manager was actually playing, and then playback is
     * paused, not released.
     */
    public void stopVideo() {
        if (mIvPlay != null){
            ZLog.e("data.getVideo","112");
            mIvPlay.setVisibility(View.VISIBLE);
            if (mIvAvatar != null) {
                mIvAvatar.setVisibility(View.VISIBLE);
            }
            if (video_player_main != null){
                video_player_main.setVisibility(View.GONE);
            }
            if (mIvPlay != null) {
                mIvPlay.setBackground(null);
            }

        }
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        if (GSYVideoManager.instance().isPlaying()){
            GSYVideoManager.instance().pause();
            currentPlay = -1;
        }

    }

    /**
     * Does the same reset as stopVideo(), but takes the play button for the given page from
     * arrPlay and shows it only if that page has a video URL. The photo, player and progress views
     * still come from the shared fields.
     */
    public void stopVideo(int position) {
        if (arrPlay[position] != null){
            ZLog.e("data.getVideo","112");
            if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                arrPlay[position].setVisibility(View.GONE);
            }else{
                arrPlay[position].setVisibility(View.VISIBLE);
            }

            if (mIvAvatar != null) {
                mIvAvatar.setVisibility(View.VISIBLE);
            }
            if (video_player_main != null){
                video_player_main.setVisibility(View.GONE);
            }
            if (mIvPlay != null) {
                mIvPlay.setBackground(null);
            }

        }
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        if (GSYVideoManager.instance().isPlaying()){
            GSYVideoManager.instance().pause();
            currentPlay = -1;
        }

    }

    @Override
    public SuperViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_preview_list, parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindView(final SuperViewHolder holder, AlbumVideoBean data, final int position, int pagerPosition) {
        PhotoView imageView = holder.getView(R.id.photoView);
        AnchorHomeVideo video_player = holder.getView(R.id.video_player_main);
        ImageView iv_play = holder.getView(R.id.iv_play);
        ProgressBar pb_loading = holder.getView(R.id.pb_loading);

        holder.itemView.setTag(position);

        // Unlocked pages get the full image and a working play button. The locked branch sets no
        // click listener and does not touch the play button's visibility.
        if (mIsUnlock) {
            ImageLoader.INSTANCE.loadImg(imageView.getContext(), data.getImg(), imageView, R.drawable.img_head_holder);
            // The click passes the page root and this position to playVideo, which looks up the
            // page's views from that root.
            iv_play.setOnClickListener( p->{
                playVideo(holder.itemView,position);
            });
            // 没有视频时只显示图片
            if (TextUtils.isEmpty(data.getVideo())) {
                ZLog.e("data.getVideo",data.getVideo()+"84");
                imageView.setVisibility(View.VISIBLE);
                video_player.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                // Stored even for photo-only pages, so that stopVideo(int) and the player
                // callbacks can hide it by position.
                arrPlay[position] = iv_play;
            }else{
                // Keeps the button hidden on the page that is currently playing, so rebinding that
                // page mid-playback does not bring the button back. This check reads currentPlay
                // before stopVideo below can clear it.
                if (currentPlay ==  position){
                    iv_play.setVisibility(View.GONE);
                }else{
                    iv_play.setVisibility(View.VISIBLE);
                }
                arrPlay[position] = iv_play;
                ZLog.e("data.getVideo",data.getVideo()+"94");
                // Runs before the shared fields are repointed, so it resets the page tracked
                // before this one. If anything is playing, this pauses it and sets currentPlay to
                // -1.
                stopVideo();//停止此播放器的播放

                // From here on the shared fields point at this page, so a later stopVideo() acts
                // on the most recently bound video page.
                mIvPlay = iv_play;
                mIvPlay.setTag(position);

                mIvAvatar = imageView;
                progressBar = pb_loading;

                video_player_main = video_player;
            }


        } else {
            // 高斯模糊占位图定制
            if(position<2){
                ImageLoader.INSTANCE.loadImg(imageView.getContext(), data.getImg(), imageView, R.drawable.img_head_holder);
            }else{
                ImageLoader.INSTANCE.loadImg(imageView.getContext(), data.getImg(), imageView, RequestOptions.bitmapTransform(new BlurTransformation(50, 3)));
            }
        }
    }


    /**
     * Releases every player first, so only one video plays at a time. Points the shared view
     * fields at the views looked up from view, the tapped page.
     */
    public void playVideo(View view, final int position ) {
        GSYVideoManager.instance().releaseMediaPlayer();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();

        final AnchorHomeVideo videoView = view.findViewById(R.id.video_player_main);
        final ImageView playView = view.findViewById(R.id.iv_play);
        AlbumVideoBean mBeanVideo = mDatas.get(position);

        mIvPlay = playView;
        mIvAvatar = view.findViewById(R.id.photoView);
        progressBar = view.findViewById(R.id.pb_loading);
        video_player_main = videoView;

        // videoView and video_player_main are the same view here, so the GONE just below is
        // overridden by the VISIBLE after it. The photo stays shown and the spinner runs until
        // onPrepared.
        mIvAvatar.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        playView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        video_player_main.setVisibility(View.VISIBLE);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Sets no touch gestures, no looping, caching while playing, auto-rotation with landscape
        // lock in full screen, and a start as soon as the video is prepared. TAG marks this player
        // in the manager.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(mBeanVideo.getVideo())
                .setLooping(false)
                .setCacheWithPlay(true)
                .setPlayTag(TAG)
                .setRotateViewAuto( true)
                .setLockLand( true)
                .setShowFullAnimation(true)
                .setNeedLockFull( false)
                .setPlayPosition(0)//设置播放位置
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        videoView.isIfCurrentIsFullscreen();
                        GSYVideoManager.instance().setNeedMute(false);
                        currentPlay = position;//设置当前播放位置
                        videoView.showLoad(false);//隐藏加载进度条
                        videoView.setVisibility(View.VISIBLE);

                        // mIvAvatar, mIvPlay and progressBar are read when the callback runs, so
                        // they act on whichever page the shared fields point to at that moment.
                        mIvAvatar.setVisibility(View.GONE);
                        mIvPlay.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        ZLog.e("data.getVideo","onPlayError"+position);
                        // On error, the page's own play button from arrPlay is shown again
                        // whenever the page has a URL. currentPlay is cleared, so later binding
                        // shows the button too.
                        if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                            arrPlay[position].setVisibility(View.GONE);
                        }else{
                            arrPlay[position].setVisibility(View.VISIBLE);
                        }

                        mIvAvatar.setVisibility(View.VISIBLE);
                        video_player_main.setVisibility(View.GONE);

                        videoView.showLoad(false);//隐藏加载进度条
                        GSYVideoManager.instance().setNeedMute(true);//播放失败后恢复静音
                        progressBar.setVisibility(View.GONE);//隐藏加载进度条
                        currentPlay = -1;
                    }
                    @Override
                    public void onComplete(String url, Object... objects) {
                        ZLog.e("data.getVideo","onComplete"+position);
                        if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                            arrPlay[position].setVisibility(View.GONE);
                        }else{
                            arrPlay[position].setVisibility(View.VISIBLE);
                        }
                        mIvAvatar.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        playView.setVisibility(View.VISIBLE);

                        currentPlay = -1;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        ZLog.e("data.getVideo","onAutoComplete"+position);
                        if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                            arrPlay[position].setVisibility(View.GONE);
                        }else{
                            arrPlay[position].setVisibility(View.VISIBLE);
                        }
                        mIvAvatar.setVisibility(View.VISIBLE);
                        playView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        video_player_main.setVisibility(View.GONE);
                        currentPlay = -1;//播放完成后重置 恢复播放按钮可以使用
                    }

                }).build(videoView);
        // Both values are set through static setters, so they apply across the library rather than
        // to this view only. They are set to 0 just before starting.
        int switchType = 0;
        int renderType = 0;
        GSYVideoType.setRenderType(renderType);
        GSYVideoType.setShowType(switchType);
        videoView.startPlayLogic();
        // The spinner stays shown and the button stays hidden until onPrepared, onPlayError or a
        // completion callback changes them.
        progressBar.setVisibility(View.VISIBLE);
        mIvPlay.setVisibility(View.GONE);
    }
}
