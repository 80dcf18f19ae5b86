/*
 * Shows a swipeable photo album from Intent extras in a banner; when the album is locked the first
 * two photos are free and later ones sit behind a paid unlock. setUnlockView updates the page
 * counter and the unlock button on every page change. Tapping unlock fetches the account balance,
 * then either sends the unlock request or opens a charge dialog, and an event with id 9001 repeats
 * that balance check. A successful unlock flips isUnlock here and in the adapter, and closePage
 * then returns result code 8989.
 */
package com.cb.bakugcui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.bakbaseres.LoadingBarHelper;
import com.cb.bakugcui.databinding.ActivityPreviewPhotoBinding;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.router.provider.StoreServiceProvider;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.user.ConfigCenter;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AlbumBean;
import com.net.httpworker.repository.UserRepo;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPreviewActivity extends BaseActivity {

    private PhotoPreviewAdapter previewAdapter;
    private List<AlbumBean> album;

    private int anchorId;
    private boolean isUnlock;
    private int mBalanceDiamonds;
    private int albumPrice;

    private ActivityPreviewPhotoBinding viewBinding;

    /**
     * Set only after a successful unlock request; closePage reads it to decide whether to set a
     * result.
     */
    private boolean shouldSetResult = false;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPreviewPhotoBinding.bind(rootView);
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
        isUnlock = getIntent().getBooleanExtra("albums_unlock", false);
        anchorId = getIntent().getIntExtra("anchorId",0);
        int currentPosition = getIntent().getIntExtra("position", 0);
        // Returning here leaves the adapter unset and the banner empty; setUnlockView must come
        // after this check because it reads album.size().
        if (album == null || album.size() == 0) {
            return;
        }
        setUnlockView(currentPosition);
        previewAdapter = new PhotoPreviewAdapter(album);
        previewAdapter.setIsUnlock(isUnlock);
        // The initial page is set without animation, and onPageSelected keeps the counter and
        // button in step for each later swipe.
        viewBinding.banner.addBannerLifecycleObserver(this)
                .setAdapter(previewAdapter)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        setUnlockView(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }).setCurrentItem(currentPosition, false);
    }


    private void setUnlockView(final int position){
        if (!isUnlock){
            // The price is reread from ConfigCenter on each call while locked, and this value is
            // what pareUserAccountData compares with the balance.
            albumPrice = ConfigCenter.Companion.get().getLockAlbumPrice();
            viewBinding.tvUnlock.setText(getString(R.string.unlock_photos_tip, albumPrice+""));
            // Pages 0 and 1 are free, the same cutoff the adapter uses, so the unlock button shows
            // from the third photo on.
            if (position < 2) {
                viewBinding.tvUnlock.setVisibility(View.GONE);
            }else {
                viewBinding.tvUnlock.setVisibility(View.VISIBLE);
            }
        }else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }
        // One-based counter: position 2 in a five-photo album reads 3/5.
        viewBinding.tvIndicator.setText(String.format("%s/%s", position + 1, album.size()));
    }


    private void getUserAccount() {
        LoadingBarHelper.show(this);
        UserRepo.INSTANCE.userAccount(this, new BaseObserver<AccountData>() {

            @Override
            public void onSuccess(BaseResponse<AccountData> respond) {
                // The loading bar is hidden on every path: after the data or toast on success, and
                // before the toast on failure.
                if (respond.isSuccess()) {
                    pareUserAccountData(respond.getData());
                } else {
                    CommonToast.makeText().show(respond.getErrorMsg());
                }
                LoadingBarHelper.hide();
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    private void pareUserAccountData(AccountData data) {
        if (data != null) {
            mBalanceDiamonds = data.getDiamonds();
            // An equal balance is enough: with a price of 30, a balance of 30 unlocks, while 29
            // opens the charge dialog instead.
            if (mBalanceDiamonds >= albumPrice) {
                unlockAlbums();
            } else {
                StoreServiceProvider.INSTANCE.showCoinChargeDialog(this, 8, null);
            }
        }
    }

    private void unlockAlbums() {
        LoadingBarHelper.show(this);
        UserRepo.INSTANCE.unlockAlbums(this, anchorId, new BaseObserver<Object>() {

            @Override
            public void onSuccess(BaseResponse<Object> respond) {
                LoadingBarHelper.hide();
                if (respond.isSuccess()) {
                    shouldSetResult = true;
                    // The flag changes before the adapter is notified, so rebinding loads every
                    // photo without blur and later page changes keep the button hidden.
                    isUnlock = true;
                    viewBinding.tvUnlock.setVisibility(View.GONE);
                    previewAdapter.setIsUnlock(true);
                    previewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
            }
        });
    }

    @Override
    public void initData() {
        viewBinding.btnBack.setOnClickListener(view -> closePage());
        viewBinding.tvUnlock.setOnClickListener(view -> {
            getUserAccount();
            DataReportUtil.onUnlockAlbumsClick();
        });
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage(){
        if (shouldSetResult) {
            // Without a successful unlock no result is set, and the caller gets the default
            // cancelled result.
            setResult(8989, new Intent());
        }
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event){
        // Null events and other ids are ignored; 9001 starts a fresh balance check, which can lead
        // straight into unlockAlbums.
        if (event == null) {
            return;
        }
        if (event.getEventId() == 9001) {
            getUserAccount();
        }
    }
}
