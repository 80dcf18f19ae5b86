package com.cb.bakhomeui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakhomeui.R$color;
import com.cb.bakhomeui.R$drawable;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.R$string;
import com.cb.bakhomeui.databinding.ActivityMainBinding;
import com.cb.bakhomeui.databinding.MainBottomLayoutBinding;
import com.cb.bakhomeui.dialog.ServicePrivacyDialog;
import com.cb.bakhomeui.update.UpdateManager;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.home.IMainView;
import com.cb.home.MainPresenter;
import com.cb.home.OnMainInit;
import com.cb.report.StayReportUtil;
import com.cb.router.RouteHelper;
import com.cb.router.provider.AccountServiceProvider;
import com.cb.router.provider.MainServiceProvider;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.FragmentPagerAdapter;
import com.library.common.rx.RxSchedulers;
import com.library.common.user.ABTestMode;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.FavLanguage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Main screen with three tabs in a ViewPager2. The HOME, MESSAGE and MINE indices follow the order
 * the fragments are added in initFragments, not the order they are fetched.
 */
@Route(path = "/home/main/activity")
public class MainActivity extends BaseActivity<MainPresenter, IMainView> implements IMainView {
    private ActivityMainBinding viewBinding;
    private MainBottomLayoutBinding bottomLayoutBinding;
    private int lastIndex = 0;

    private List<Fragment> mFragments = new ArrayList<>();

    private static final int HOME = 0;

    private static final int MESSAGE = 1;

    private static final int MINE = 2;
    private long lastPressBackTime;
    private Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this and the
        // transition setup run ahead of super.onCreate.
        getWindow().requestFeature(android.view.Window.FEATURE_ACTIVITY_TRANSITIONS);
        setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());

        // Shared elements are drawn inside the view hierarchy instead of the window overlay during
        // the transition.
        getWindow().setSharedElementsUseOverlay(false);

        getLifecycle().addObserver(OnMainInit.INSTANCE);

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R$layout.activity_main;
    }

    @Override
    public void initViewBinding(@NonNull View view) {
        viewBinding = ActivityMainBinding.bind(view);
        // The bottom bar binding is looked up from the main layout's root, so its views must exist
        // inside activity_main.
        bottomLayoutBinding = MainBottomLayoutBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void initView(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Transparent status bar with dark icons, and content not fitted to system windows.
        // keyboardEnable lets the bar library adjust for the soft keyboard.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R$color.translate)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // The fragments and adapter must exist before any selectTab method calls setCurrentItem.
        initFragments();
        // A tap that changes the page also fires onPageSelected, which runs the same select method
        // again. That nested call targets the page that is already current, so it does not fire
        // again.
        bottomLayoutBinding.rlHome.setOnClickListener((v) -> {
            selectTabHome();
            DataReportUtil.onMainTabClick("Home");
        });
        bottomLayoutBinding.rlMessage.setOnClickListener((v) -> {
            selectTabMessage();
            DataReportUtil.onMainTabClick("Message");
        });
        bottomLayoutBinding.rlMine.setOnClickListener((v) -> {
            selectTabMine();
            DataReportUtil.onMainTabClick("Mine");
        });

        // Home is the starting tab.
        selectTabHome();
    }

    @Override
    public void initData() {
        // The update check is skipped when APP_ID is 12.
        if (BuildConstant.APP_ID != 12) {
            UpdateManager updateManager = new UpdateManager(this);
            updateManager.checkUpdate();
        }
        // getExtras returns null when the launching intent carries no extras.
        getPresenter().parseFcm(getIntent().getExtras());
    }

    @Override
    public void showServicePrivacyDialog() {
        ServicePrivacyDialog privacyDialog = new ServicePrivacyDialog();
        privacyDialog.setConfirmListener(new ServicePrivacyDialog.ConfirmListener() {
            @Override
            public void onClickListener(View view) {
                // createPresenter is nullable, so the presenter is checked before starting it.
                // Exit closes the whole activity.
                if (getPresenter() != null) {
                    getPresenter().start();
                }
            }

            @Override
            public void onClickExit() {
                finish();
            }
        });
        privacyDialog.showDialog(this, null);
    }

    @Override
    public void hasShowDiscoverPage(boolean b) {

    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public MainPresenter createPresenter() {
        return initPresenter(MainPresenter.class);
    }

    @Override
    public void updateImUnReadNum(int unReadNum) {
        // The badge is hidden for zero or negative counts, shows the number for 1 to 98, and shows
        // "99+" from 99 up. For example, 150 shows "99+". When hidden, the text is reset to empty.
        String unReadMsgNum = "";
        if (unReadNum >= 99) {
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.VISIBLE);
            unReadMsgNum = "99+";
        } else if (unReadNum > 0) {
            unReadMsgNum = String.valueOf(unReadNum);
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.VISIBLE);
        } else {
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.GONE);
        }
        bottomLayoutBinding.tvNewMessageCount.setText(unReadMsgNum);
    }

    @Override
    public void showRateScoreDialog() {
        AccountServiceProvider.INSTANCE.showRateScoreApp(this);
    }

    @Override
    public void onDeviceDisconnect() {
        AccountServiceProvider.INSTANCE.deviceOffline(this);
    }

    @Override
    public void onAccountTokenError() {
        AccountServiceProvider.INSTANCE.tokenError(this);
    }

    @Override
    public void onShowOtherGirlDialog(@NonNull String s, @Nullable List<AnchorBean> list, String source) {
        MainServiceProvider.INSTANCE.showRecommondDia(this, s, list, source);
    }

    public void showFavLanguagePage(@Nullable List<FavLanguage.FavLanguageBean> favLanguageBeanList) {
    }

    private void initFragments() {
        Fragment homeFragment = RouteHelper.INSTANCE.getFragment("/home/fragment");
        Fragment mineFragment = RouteHelper.INSTANCE.getFragment("/mine/fragment");
        Fragment messageFragment = RouteHelper.INSTANCE.getFragment("/im/chat/fragment");
        mFragments.add(homeFragment);
        mFragments.add(messageFragment);
        mFragments.add(mineFragment);

        viewBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The limit equals the page count (3), so every tab fragment stays alive once created.
        viewBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        // Swiping is off, so pages change only through the tab taps and setCurrentItem.
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 are ignored.
                switch (position) {
                    case HOME:
                        selectTabHome();
                        DataReportUtil.onMainTabClick("Home");
                        break;
                    case MESSAGE:
                        selectTabMessage();
                        DataReportUtil.onMainTabClick("Message");
                        break;
                    case MINE:
                        selectTabMine();
                        DataReportUtil.onMainTabClick("Mine");
                        break;
                }
            }
        });
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(this, mFragments);
        viewBinding.viewPager.setAdapter(adapter);
    }

    private void selectTabHome() {
        String homeListMode = ABTestMode.getInstance().getHomeListMode();
        // The home list mode "a" uses the dark-icon set on a white bar. Any other mode uses white
        // icons on translucent black. A null mode would throw here.
        int homeSelResId = homeListMode.equals("a") ? R$drawable.ic_tab_home_sel : R$drawable.ic_tab_home_sel_white;
        int bgResId = homeListMode.equals("a") ? R$color.white : R$color.black_translate_50;
        bottomLayoutBinding.lottieViewHome.setImageResource(homeSelResId);
        bottomLayoutBinding.lottieViewConstellation.setImageResource(homeListMode.equals("a") ? R$drawable.ic_tab_match_def : R$drawable.ic_tab_match_def_white);
        bottomLayoutBinding.lottieViewMessage.setImageResource(homeListMode.equals("a") ? R$drawable.ic_tab_msg_def : R$drawable.ic_tab_msg_def_white);
        bottomLayoutBinding.lottieViewMine.setImageResource(homeListMode.equals("a") ? R$drawable.ic_tab_my_def : R$drawable.ic_tab_my_def_white);
        bottomLayoutBinding.bottomCardView.setBackgroundResource(bgResId);
        switchFragmentByPosition(HOME);
    }

    private void selectTabConstellation() {
        bottomLayoutBinding.lottieViewHome.setImageResource(R$drawable.ic_tab_home_def_white);
        bottomLayoutBinding.lottieViewConstellation.setImageResource(R$drawable.ic_tab_match_sel_white);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R$drawable.ic_tab_msg_def_white);
        bottomLayoutBinding.lottieViewMine.setImageResource(R$drawable.ic_tab_my_def_white);
        bottomLayoutBinding.bottomCardView.setBackgroundResource(R$color.translate);
    }

    private void selectTabMessage() {
        bottomLayoutBinding.lottieViewHome.setImageResource(R$drawable.ic_tab_home_def);
        bottomLayoutBinding.lottieViewConstellation.setImageResource(R$drawable.ic_tab_match_def);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R$drawable.ic_tab_msg_sel);
        bottomLayoutBinding.lottieViewMine.setImageResource(R$drawable.ic_tab_my_def);
        bottomLayoutBinding.bottomCardView.setBackgroundResource(R$color.white);
        switchFragmentByPosition(MESSAGE);
    }

    private void selectTabMine() {
        bottomLayoutBinding.lottieViewHome.setImageResource(R$drawable.ic_tab_home_def);
        bottomLayoutBinding.lottieViewConstellation.setImageResource(R$drawable.ic_tab_match_def);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R$drawable.ic_tab_msg_def);
        bottomLayoutBinding.lottieViewMine.setImageResource(R$drawable.ic_tab_my_sel);
        bottomLayoutBinding.bottomCardView.setBackgroundResource(R$color.white);
        switchFragmentByPosition(MINE);
    }

    public void switchFragmentByPosition(int index) {
        // false jumps straight to the page without a smooth scroll.
        viewBinding.viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onDestroy() {
        ZLog.d("devtag", "main destroy");
        // disposable is set only by startReportStay, so it stays null if stay reporting never
        // started.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // lastPressBackTime starts at 0, so the first press always shows the toast. For example, a
        // press at t followed by one at t+1500 ms finishes the activity. A press at t+2500 ms
        // shows the toast again and re-arms the window.
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastPressBackTime;
        if (timeDiff > 2000) {
            CommonToast.makeText().show(R$string.press_again_exit);
            lastPressBackTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this instance returns the UI to the home tab.
        selectTabHome();
    }

    private void startReportStay() {
        // The first tick comes after one minute and repeats every minute. The mapped value is the
        // elapsed minutes: 1 at one minute, 2 at two minutes.
        disposable = Observable.interval(1, 1, TimeUnit.MINUTES)
                .compose(RxSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        //加一，就是连续的分钟数
                        return aLong + 1;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        StayReportUtil.reportTime(aLong.intValue());
                    }
                });
    }
}
