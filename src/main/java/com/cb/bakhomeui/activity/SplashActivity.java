/*
 * Launcher screen with no views of its own to set up. It answers the presenter's callbacks by
 * routing on to login, the main screen or the favourite-language picker, and each route finishes
 * this activity so back navigation does not return to it.
 */
package com.cb.bakhomeui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cb.bakhomeui.R;
import com.cb.base.BaseActivity;
import com.cb.home.ISplashView;
import com.cb.home.SplashPresenter;
import com.cb.router.RouteHelper;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

/**
 * The launcher screen: SplashPresenter logs in (as a visitor when nobody is logged in) and picks
 * the next screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, ISplashView> implements ISplashView {

    /** The login type of a visitor, as SplashPresenter logs in. */
    private static final int LOGIN_TYPE_VISITOR = 3;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Nullable
    @Override
    public SplashPresenter createPresenter() {
        return initPresenter(SplashPresenter.class);
    }

    @Override
    public void toRegister() {
        RouteHelper.INSTANCE.startLoginActivity();
        finish();
    }

    @Override
    public void toMain() {
        RouteHelper.INSTANCE.startMainActivity();
        finish();
    }

    @Override
    public void toSetFavLanguage(List<FavLanguage.FavLanguageBean> list) {
        // The visitor login type goes to the picker with the list, which is passed as given with
        // no null or empty check.
        RouteHelper.INSTANCE.startFavLanActivityByRegister(LOGIN_TYPE_VISITOR, list);
        finish();
    }

    @Override
    public void favSetLanguageSuccess() {
        // Reuses toMain, so success also finishes the splash.
        toMain();
    }

    @Override
    public void favSLanguageFailed() {
        // Failure only shows a toast and leaves the user on this screen, with no retry here.
        CommonToast.makeText().show(R.string.str_failure);
    }
}
