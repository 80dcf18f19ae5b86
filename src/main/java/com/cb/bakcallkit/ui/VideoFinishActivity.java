/*
 * Shows the screen after a video call: call length, the remote user's name, avatar and level,
 * coins consumed and remaining balance, and a like or dislike rating with selectable reason tags.
 * start packs the call details into extras, and initData reads them back before firing independent
 * requests for the user profile, the evaluation reasons and, after a delay, the call income. The
 * reason lists bad and praise are filled by the evaluation request and read later by the like and
 * dislike listeners, which swap the list shown in scoreAdapter. Confirming checks the selection,
 * submits the rating, tracks it and finishes, and finish always posts an event.
 */
package com.cb.bakcallkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cb.bakbaseres.LoadingBarHelper;
import com.cb.bakcallkit.R$drawable;
import com.cb.bakcallkit.R$layout;
import com.cb.bakcallkit.R$string;
import com.cb.bakcallkit.adapter.VideoChatScoreAdapter;
import com.cb.bakcallkit.databinding.ActivityVideoFinishBinding;
import com.cb.base.BaseActivity;
import com.cb.report.Analytics;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.glide.ImageLoader;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.rx.RxSchedulers;
import com.library.common.user.UserManager;
import com.library.common.utils.TimeUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.DeductionData;
import com.net.httpworker.entity.VideoChatEvaluate;
import com.net.httpworker.repository.CallRepo;
import com.net.httpworker.repository.UserRepo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFinishActivity extends BaseActivity 
{

    /**
     * These values arrive through the "type" extra, which start fills from its hang-up state
     * argument.
     */
    public static final int TYPE_NORMAL = 0;//正常
    public static final int TYPE_FAKE = 1;  // 假流程
    public static final int TYPE_FAKE_CANCEL = 2;  // 假流程cancel

    private ActivityVideoFinishBinding viewBinding;
    /**
     * getStringExtra can replace these defaults with null, so later checks use TextUtils.isEmpty,
     * which treats null and empty alike.
     */
    private String uid = "";
    private String channel = "";
    private long duration = 0;
    private VideoChatScoreAdapter scoreAdapter;
    private boolean isCaller = false;

    /**
     * Both stay null until getCallEvaluate succeeds, and the like and dislike listeners hand over
     * whatever they hold at click time.
     */
    private List<VideoChatEvaluate.Evaluate> bad;
    private List<VideoChatEvaluate.Evaluate> praise;

    private int type = TYPE_NORMAL;

    /**
     * The extra keys must match those read in initData. overridePendingTransition(0, 0) turns off
     * the open animation and is only reachable when the context is an Activity.
     */
    public static void start(Context context, String channel, String uid, int mHangUpState, long duration, boolean isCaller) {
        Intent intent = new Intent(context, VideoFinishActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("uid", uid);
        intent.putExtra("type", mHangUpState);
        intent.putExtra("duration", duration);
        intent.putExtra("isCaller", isCaller);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R$layout.activity_video_finish;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding =ActivityVideoFinishBinding.bind(view);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }


    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        toolBarBackImage.setImageResource(R$drawable.ic_comm_back_bakbak);
        viewBinding.tvFinishConfirm.setOnClickListener(view -> {
            reportAnchorMark();
        });

        // Like and dislike act as a pair: each click activates one and clears the other, then
        // shows its own list, tagged 0 for praise and -1 for bad.
        viewBinding.scoreLikeBtn.setOnClickListener(view -> {
            view.setActivated(true);
            viewBinding.scoreDislikeBtn.setActivated(false);
            scoreAdapter.setEvaluateList(0,praise);
        });
        viewBinding.scoreDislikeBtn.setOnClickListener(view -> {
            view.setActivated(true);
            viewBinding.scoreLikeBtn.setActivated(false);
            scoreAdapter.setEvaluateList(-1,bad);
        });
        // Starts on like, matching getCallEvaluateList, which loads praise with tag 0 once the
        // data arrives.
        viewBinding.scoreLikeBtn.setActivated(true);
        viewBinding.scoreDislikeBtn.setActivated(false);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        viewBinding.scoreTextRecycler.setLayoutManager(layoutManager);
        scoreAdapter = new VideoChatScoreAdapter(this);
        viewBinding.scoreTextRecycler.setAdapter(scoreAdapter);
    }

    @Override
    public void initData() {
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getIntExtra("type", TYPE_NORMAL);
        channel = getIntent().getStringExtra("channel");
        duration = getIntent().getLongExtra("duration", 0L);
        isCaller = getIntent().getBooleanExtra("isCaller",false);
        setFinishUIData();

        // duration is in seconds, so it is scaled to milliseconds for getHmsTime; for example, 75
        // becomes 75000.
        viewBinding.tvVideoDuration.setText(TimeUtil.getHmsTime(duration*1000L));
        getUserDetail();
        getCallEvaluateList();
        // The double-brace HashMap is an anonymous subclass whose initializer block fills the map.
        Analytics.INSTANCE.track("call_settle_page", new HashMap<String, Object>() {{
            put("anchor_id", uid);
        }});
    }

    /**
     * 设置Account UIData
     */
    private void setAccountUIData() {
        UserRepo.INSTANCE.userAccount(VideoFinishActivity.this, new BaseObserver<AccountData>() {
            @Override
            public void onSuccess(BaseResponse<AccountData> t) {
                // Shows the consumed amount as a literal "0" and only the diamond count as the
                // balance.
                if (t != null && t.getData() != null) {
                    viewBinding.tvVideoConsumed.setText("0");
                    viewBinding.tvVideoBalance.setText(""+ t.getData().getDiamonds());
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {

            }
        });
    }

    /**
     * 获取视频通话结束数据
     */
    private void setFinishUIData() {
        // Without a channel there is nothing to look up, so no loading bar is shown and both
        // amounts keep their layout values.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        LoadingBarHelper.setText(R$string.smart_loading);
        LoadingBarHelper.show(this);
        // The income request is sent only after a 3-second timer fires. The loading bar shown just
        // above stays visible through the wait and is hidden in both the success and failure
        // callbacks.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe( v->{
                    CallRepo.INSTANCE.getCallIncome(this, channel, new BaseObserver<DeductionData>() {
                        @Override
                        public void onSuccess(@Nullable BaseResponse<DeductionData> t) {
                            LoadingBarHelper.hide();
                            if(t!=null && t.getData()!=null){
                                viewBinding.tvVideoConsumed.setText(String.valueOf(t.getData().getConsumed()));
                                viewBinding.tvVideoBalance.setText(String.valueOf(t.getData().getBalance()));
                                // The reason is recorded only when coins were spent and none
                                // remain; for example, consumed 120 and balance 0 logs it, while
                                // consumed 0 and balance 0 does not.
                                if(t.getData().getBalance() <=0 && t.getData().getConsumed() !=0){
                                    analyticsFinishReason("金币不足");
                                }
                            }
                        }

                        @Override
                        public void onFailure(@Nullable Throwable e) {
                            LoadingBarHelper.hide();

                        }
                    });
                });
    }

    private void getUserDetail(){
        // uid is passed through Integer.parseInt, so it must hold a decimal integer.
        if( TextUtils.isEmpty(uid) ){
            return;
        }
        UserRepo.INSTANCE.getUserInfoByNetWork(this,
                Integer.parseInt(uid),
                new BaseObserver<AnchorData>() {
                    @Override
                    public void onSuccess(BaseResponse<AnchorData> t) {
                        AnchorData it = t.getData();
                        if(it != null && it.getAnchor() !=null){
                            viewBinding.userNameTv.setText(it.getAnchor().getNickname());
                            ImageLoader.INSTANCE.loadImg(VideoFinishActivity.this,it.getAnchor().getAvatar(), viewBinding.ivAvatarFinish);
                            // Builds a drawable name from the level, so level 3 looks up
                            // "ic_level_3"; getIdentifier returns 0 when no drawable has that
                            // name.
                            int resId = getResources().getIdentifier("ic_level_" + it.getAnchor().getLevels(), "drawable", getPackageName());
                            viewBinding.userLevelIv.setImageResource(resId);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
    private void getCallEvaluateList(){
        CallRepo.INSTANCE.getCallEvaluate(this, new BaseObserver<VideoChatEvaluate>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<VideoChatEvaluate> t) {
                if( t!=null && t.getData() !=null ){
                    // Caches both lists for the toggle buttons, then shows praise, since like is
                    // the default selection.
                    bad = t.getData().getBad_comments();
                    praise = t.getData().getPraise();
                    scoreAdapter.setEvaluateList(0,praise);
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {

            }
        });
    }

    /**
     * 提交标记
     */
    private void reportAnchorMark(){
        // Submission needs a non-empty id string and a selection type other than -1; otherwise it
        // shows a toast and the page stays open.
        String selectIdStr = scoreAdapter.getSelectIdStr();
        int isPraise = scoreAdapter.getSelectType();
        if(TextUtils.isEmpty(selectIdStr) || isPraise == -1){
            CommonToast.makeText().show(R$string.str_please_select_reason);
            return;
        }
        CallRepo.INSTANCE.callEvaluate(uid,channel,selectIdStr,isPraise);
        analyticsMark(viewBinding.scoreLikeBtn.isActivated(),scoreAdapter.getSelectContent() );
        finish();
    }

    @Override
    public void finish() {
        // Overriding finish makes every call to finish(), not only the confirm path, post this
        // event before the activity closes.
        EventBus.getDefault().post(new ZEvent(9018));
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports how long the page was open, taken from getPageExistTime, once destruction is
        // under way.
        Analytics.INSTANCE.track("left_call_settle_page", new HashMap<String, Object>() {{
            put("anchor_id", uid);
            put("stay_duration", getPageExistTime());
        }});
    }

    public void analyticsFinishReason(String reason){
        try {
            JSONObject object = new JSONObject();
            object.put("channel_id",channel);
            // Direction follows who placed the call: as caller, the local user is from_id and the
            // remote uid is to_id; otherwise the two are swapped.
            if(isCaller){
                object.put("from_id", UserManager.instance().getUid());
                object.put("to_id", uid);
            } else {
                object.put("from_id",uid);
                object.put("to_id",UserManager.instance().getUid());
            }
            object.put("reason",reason);
            Log.e("analyticsFinishReason",object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //埋点
    public void analyticsMark(boolean isLike , List<String> ratingTag){
        // rating comes from the like button's activated state at submit time, and rating_tag
        // carries the selected reason texts as a list.
        Map map  = new HashMap();
        map.put("call_channel_id",channel);
        if(isLike){
            map.put("rating","like");
        } else {
            map.put("rating","dislike");
        }
        map.put("anchor_id",uid);
        map.put("rating_tag",ratingTag);
        Analytics.INSTANCE.track("call_rating",map);
    }
}
