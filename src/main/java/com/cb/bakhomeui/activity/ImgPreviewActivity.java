/*
 * Full-screen pager over an album taken from the launching intent, with a page indicator, a
 * 1-based counter and an unlock prompt. Tapping the prompt fetches the account balance. If it
 * covers the configured album price the album is unlocked; otherwise a coin-charge dialog opens,
 * and a later event 9001 repeats the balance check. Liking toggles the anchor's like flag locally
 * after the server confirms it, and the shown count is adjusted against the state recorded on
 * entry. Closing returns result 8989 after an unlock and publishes the like state only when it
 * changed.
 */
package com.cb.bakhomeui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.bakbaseres.LoadingBarHelper;
import com.cb.bakhomeui.R$drawable;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.R$string;
import com.cb.bakhomeui.adapter.ImgPreviewAdapter;
import com.cb.bakhomeui.adapter.ItemViewPager2Helper;
import com.cb.bakhomeui.databinding.ActivityPreviewImgBinding;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.home.AnchorHomePresenter;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.router.provider.StoreServiceProvider;
import com.cb.router.provider.UGCServiceProvider;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.ext.ViewExtKt;
import com.library.common.glide.ImageLoader;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.user.ConfigCenter;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AlbumVideoBean;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.Block;
import com.net.httpworker.model.UserModel;
import com.net.httpworker.repository.UserRepo;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佳丽相册全屏图预览
 */
public class ImgPreviewActivity extends BaseActivity {

    private ActivityPreviewImgBinding viewBinding;
    private List<AlbumVideoBean> album;
    /**
     * Set only inside setUnlockView while the album is locked. It stays 0 when the album arrives
     * unlocked, and in that case the prompt is never shown.
     */
    private int albumPrice;
    private int anchorId;
    /**
     * Defaults to true when the extra is absent, so an album is treated as unlocked unless the
     * caller says otherwise.
     */
    private boolean isUnlock;
    private AnchorData anchorData;
    /**
     * Starting page of the banner and indicator.
     */
    private int index;
    /**
     * Becomes true only after a successful unlock, so that closePage reports 8989 to the caller.
     */
    private boolean shouldSetResult = false;

    /** 记录进入页面时是否已收藏（用于判断收藏状态是否变化） */
    private boolean isLike = false;
    /**
     * Blocks a second like request while one is in flight. It is cleared on both success and
     * failure.
     */
    private boolean isDoLike = false;
    private ImgPreviewAdapter previewAdapter;
    private int mBalanceDiamonds;

    @Override
    public int getLayoutResId() {
        return R$layout.activity_preview_img;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPreviewImgBinding.bind(rootView);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        isNeedEventBus = true;
        album = getIntent().getParcelableArrayListExtra("album");
        isUnlock = getIntent().getBooleanExtra("albums_unlock", true);
        anchorData = getIntent().getParcelableExtra("anchor");
        index = getIntent().getIntExtra("index", 0);
        // Only feeds the first setUnlockView call. The banner's starting page comes from index
        // instead.
        int position = getIntent().getIntExtra("position", 0);

        // Returning here leaves previewAdapter null, which is why closePage and onPause check it
        // before use.
        if (album == null || album.size() == 0) {
            return;
        }

        if (anchorData == null || anchorData.getAnchor() == null) {
            return;
        }

        // Used for chat, calls, reports, unlocking, likes, matching block events and analytics.
        anchorId =anchorData.getAnchor().getId();

        // Snapshot of the like state on entry. It is the baseline for the shown count and for the
        // change check in closePage.
        isLike = anchorData.getCheckLike() == 1;

        setUnlockView(position);

        previewAdapter = new ImgPreviewAdapter(album);
        previewAdapter.setIsUnlock(isUnlock);
        viewBinding.banner.addBannerLifecycleObserver(this)
                .setAdapter(previewAdapter)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        previewAdapter.stopVideo(position);
                        setUnlockView(position);
                        // The indicator is notified here as well as through
                        // ItemViewPager2Helper.bind below.
                        viewBinding.magicIndicator.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setCurrentItem(index, false);

        CommonNavigator popularItemNavigator = ItemViewPager2Helper.getPopularItemNavigator(this,
                viewBinding.banner.getViewPager2(), album.size());
        viewBinding.magicIndicator.setNavigator(popularItemNavigator);
        ItemViewPager2Helper.bind(viewBinding.magicIndicator, viewBinding.banner.getViewPager2());
        // Marks the starting page on the indicator explicitly, matching the banner's
        // setCurrentItem(index, false).
        viewBinding.magicIndicator.onPageSelected(index);

        if (anchorData != null && anchorData.getAnchor() != null) {
            viewBinding.tvContent1.setText(anchorData.getAnchor().getNickname());
            // An empty introduction falls back to the default description string.
            String introduction = anchorData.getAnchor().getIntroduction().isEmpty() ? getString(R$string.str_girl_desc) : anchorData.getAnchor().getIntroduction();
            viewBinding.tvContent2.setText(introduction);

            ImageLoader.INSTANCE.loadImg(this, anchorData.getAnchor().getAvatar(), viewBinding.ivAvatar, R$drawable.img_head_bak);

            viewBinding.lottieLike.setOnClickListener((v) -> likeAnchor());

            //私聊
            viewBinding.ivMessage.setOnClickListener(v -> {
                DataReportUtil.onAnchorPageMessageClick("preview");
                RouteHelper.INSTANCE.startChattingActivity("" + anchorId);
            });

            //拨打电话
            ViewExtKt.setThrottleListener(viewBinding.btnCall, 1000, (view) -> {
                CallingServiceProvider.INSTANCE.call("anchor_profile_page", anchorId + "");
                return null;
            });

            //点击更多->举报
            viewBinding.btnMore.setOnClickListener((v) -> UGCServiceProvider.INSTANCE.showPreReportDia(this, 1, anchorId + ""));
        }
    }

    private void setUnlockView(int position) {

        if (!isUnlock) {

            // The price is read from the config on each page change, so the prompt always shows
            // the current value.
            albumPrice = ConfigCenter.Companion.get().getLockAlbumPrice();
            viewBinding.tvUnlock.setText(getString(R$string.unlock_photos_tip, albumPrice + ""));

            // While locked, pages 0 and 1 hide the prompt and it appears from page 2 on.
            if (position < 2) {
                viewBinding.tvUnlock.setVisibility(View.GONE);
            } else {
                viewBinding.tvUnlock.setVisibility(View.VISIBLE);
            }

        } else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }

        // Shown 1-based: position 0 of a 5-item album reads "1/5".
        viewBinding.tvIndicator.setText(String.format("%s/%s", position + 1, album.size()));
    }

    private void getUserAccount() {
        LoadingBarHelper.show(this);
        // The loading bar is hidden on every path: success, server error (shown as a toast) and
        // network failure.
        UserRepo.INSTANCE.userAccount(this, new BaseObserver<AccountData>() {
            @Override
            public void onSuccess(BaseResponse<AccountData> response) {
                LoadingBarHelper.hide();
                if (response.isSuccess()) {
                    pareUserAccountData(response.getData());
                } else {
                    CommonToast.makeText().show(response.getErrorMsg());
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R$string.net_error);
            }
        });
    }

    /**
     * Example: with a price of 50, a balance of 50 unlocks while 49 opens the charge dialog. A
     * null account does nothing, and the loading bar has already been hidden.
     */
    private void pareUserAccountData(AccountData accountData) {

        if (accountData == null) {
            return;
        }

        mBalanceDiamonds = accountData.getDiamonds();
        if (mBalanceDiamonds >= albumPrice) {
            unlockAlbums();
        } else {
            StoreServiceProvider.INSTANCE.showCoinChargeDialog(this,8,null);
        }
    }

    private void unlockAlbums() {
        LoadingBarHelper.show(this);
        UserRepo.INSTANCE.unlockAlbums(this, anchorId, new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LoadingBarHelper.hide();
                // An unsuccessful response changes nothing and only hides the loading bar.
                if (response.isSuccess()) {
                    shouldSetResult = true;
                    isUnlock = true;
                    viewBinding.tvUnlock.setVisibility(View.GONE);
                    previewAdapter.setIsUnlock(true);
                    // The adapter is told about the unlock and re-rendered, so every page shows
                    // its unlocked content without reopening the screen.
                    previewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
            }
        });
    }

    /**
     * The guard flag is set before the request and cleared in both callbacks, so taps that arrive
     * during a request are dropped.
     */
    private void likeAnchor() {

        if (isDoLike) {
            return;
        }
        isDoLike = true;
        new UserModel().likeAnchor(anchorId + "", "anchor_profile_page", new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.isSuccess()) {
                    // 1-已点赞，2-未点赞
                    int value = anchorData.getCheckLike() == 1 ? 2 : 1;
                    anchorData.setCheckLike(value);
                    refreshLikeImageAndCount(anchorData);
                }
                isDoLike = false;
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                isDoLike = false;
            }
        });
    }

    @Override
    public void initData() {
        //返回
        viewBinding.btnBack.setOnClickListener((v) -> closePage());

        viewBinding.tvUnlock.setOnClickListener((v) -> {
            getUserAccount();
            DataReportUtil.onUnlockAlbumsClick();
        });
        // Draws the icon and count once from the entry data, before any like request has run.
        refreshLikeImageAndCount(anchorData);
    }

    /**
     * The profile's like count is not updated locally, so the shown number is corrected against
     * isLike. For example, entering unliked with a count of 10 shows 11 after liking and 10 again
     * after unliking; entering liked with 10 shows 9 after unliking.
     */
    private void refreshLikeImageAndCount(AnchorData bean) {

        if (bean == null) return;

        // 设置资源数据
        if (bean.getCheckLike() == 1) {
            viewBinding.lottieLike.setImageResource(R$drawable.ic_like_red);
        } else {
            viewBinding.lottieLike.setImageResource(R$drawable.ic_like_def);
        }

        // With no profile, the icon still updates but the count text is left as it was.
        if (bean.getProfile() == null) {
            return;
        }
        // 设置点赞数量
        if (isLike && bean.getCheckLike() == 1) {//已经点赞，状态未变
            viewBinding.tvLike.setText(AppUtil.toKString(bean.getProfile().getLike()));
        }
        if (isLike && bean.getCheckLike() != 1) {//已经点赞，取消点赞
            viewBinding.tvLike.setText(AppUtil.toKString(bean.getProfile().getLike() - 1));
        }

        if (!isLike && bean.getCheckLike() == 1) {//没有点赞，点赞
            viewBinding.tvLike.setText(AppUtil.toKString(bean.getProfile().getLike() + 1));
        }
        if (!isLike && bean.getCheckLike() != 1) {//没有点赞，状态未变
            viewBinding.tvLike.setText(AppUtil.toKString(bean.getProfile().getLike()));
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Both the back button and the system back key go through here.
     */
    private void closePage() {
        if (shouldSetResult) {
            setResult(8989, new Intent());
        }
        if (previewAdapter != null) {
            previewAdapter.stopVideo();
        }
        //点赞状态变化时通知更新
        if (anchorData == null || (isLike && anchorData.getCheckLike() == 1) || (!isLike && anchorData.getCheckLike() != 1)) {

        } else {
            AnchorHomePresenter.Companion.getLikeLiveData().setValue(anchorData.getCheckLike());
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event) {
        if (event == null) {
            return;
        }
        if(event.getEventId() ==9001){
            getUserAccount();
        }
        //拉黑
        if (event.getEventId() == 9015) {
            // The first param is cast to Block. If the blocked uid equals this anchor's id as
            // text, the page finishes directly, without closePage's result or like publishing.
            Block block = (Block) event.getParams()[0];
            if (block.block && block.uid.equals(anchorId + "")) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> params = new HashMap<>();
        params.put("anchor_id", anchorId + "");
        // Reports the page view on every resume with the anchor id as a string.
        Analytics.INSTANCE.track("album_page", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (previewAdapter != null) {
            // Stops video whenever the page leaves the foreground, not only on close.
            previewAdapter.stopVideo();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("anchor_id", anchorId + "");
        // The stay time comes from the base activity's getStayDuration.
        params.put("stay_duration", getStayDuration());
        Analytics.INSTANCE.track("left_album_page", params);
    }
}
