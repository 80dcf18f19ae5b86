/*
 * Runs the login screen, which offers visitor, password, Google and Facebook sign-in. The visitor,
 * Google and Facebook flows each produce a token that doThirdLogin writes into the presenter's
 * access-token LiveData. The observer registered in createObserver then calls socialLogin on a
 * pool thread, passing the shared loginType field that the click handlers set. Password and social
 * logins both report through the presenter's login LiveData: the UserData is saved into
 * UserManager, then a favourite-language request runs, and its result opens the next screen.
 * Location permission is requested when the screen starts, and LocationHelper is initialised once
 * the permission is held or granted.
 */
package com.cb.bakloginui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.account.ThirdLoginManager;
import com.cb.bakbaseres.LoadingBarHelper;
import com.cb.bakloginui.databinding.ActivityLoginBinding;
import com.cb.bakloginui.dialog.PasswordLoginDialog;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.login.LoginPresenter;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.tools.JWTUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.WebConstantKt;
import com.library.common.handler.ZThreadPool;
import com.library.common.handler.ZWeakReferenceHandler;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.utils.LocationHelper;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.UserBean;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.model.UserModel;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/login/activity")
public class LoginActivity extends BaseActivity<LoginPresenter, IBaseView> implements Handler.Callback {
    /**
     * Bound in initViewBinding and used by every view setup, listener and teardown step below.
     */
    private ActivityLoginBinding viewBinding;
    /**
     * Set to 1 by the Google button, 2 by Facebook and 3 by visitor. It is read by realThirdLogin,
     * onActivityResult and the favourite-language route, and because it defaults to 1, an activity
     * result that arrives before any tap takes the Google branch.
     */
    private int loginType = 1;
    /**
     * Created in initView; its pending callbacks and messages are removed in onDestroy.
     */
    private ZWeakReferenceHandler handler;
    /**
     * Created on the first tap of the password link and reused afterwards, so its listener is
     * attached only once; hidePasswordDialog closes it when a login result arrives.
     */
    private PasswordLoginDialog passwordLoginDialog;
    /**
     * Both coarse and fine location are requested together, and hasPermissions is true only when
     * every entry is granted.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityLoginBinding.bind(rootView);
    }

    @Nullable
    @Override
    public LoginPresenter createPresenter() {
        return initPresenter(LoginPresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        handler = new ZWeakReferenceHandler(this);
        initPrivacyAndTerms();
        checkLocationPermission();
        DataReportUtil.onPageShow("login_page_show");
        // The visitor button is hidden when a user is already logged in and shown otherwise.
        if (UserManager.instance().isLogin()) {
            viewBinding.ivVisitorLogin.setVisibility(View.GONE);
        } else {
            viewBinding.ivVisitorLogin.setVisibility(View.VISIBLE);
        }
        // App ids 5 and 12 keep the layout's default logo
        switch (BuildConstant.APP_ID) {
            case 5:
            case 12:
                break;
            default:
                viewBinding.ivLoginLogo.setBackgroundResource(R.drawable.icon_bakbak_login_logo);
                break;
        }
        // The scroll started here is stopped in onDestroy.
        viewBinding.flLoginScroll.startScroll();
        viewBinding.ivVisitorLogin.setOnClickListener(v -> {
            loginType = 3;
            // Visitor login signs a JWT from the Android ID and sends it through the same token
            // path as Google and Facebook, with loginType 3.
            doThirdLogin(JWTUtils.JWTGenerate(AppUtil.getAndroidID()));
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
                put("login_type", "visitor_login");
            }});
        });
        viewBinding.tvPasswordLogin.setOnClickListener(v -> {
            if (passwordLoginDialog == null) {
                passwordLoginDialog = new PasswordLoginDialog();
                passwordLoginDialog.setOnLoginClickListener(new PasswordLoginDialog.OnLoginClickListener() {
                    @Override
                    public void onClickLogin(String account, String password) {
                        doPasswordLogin(account, password);
                    }
                });
            }
            // The same dialog instance is shown again on each tap.
            passwordLoginDialog.showDialog(LoginActivity.this, null);
        });
        viewBinding.ivGoogleLogin.setOnClickListener(v -> {
            loginType = 1;
            // The presenter can be null, so the Google flow is started only when it exists, though
            // the click is tracked either way.
            if (getPresenter() != null) {
                getPresenter().googleLogin(this);
            }
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
                put("login_type", "gp_login");
            }});
        });

        viewBinding.ivFbLogin.setOnClickListener(v -> {
            loginType = 2;
            if (getPresenter() != null) {
                getPresenter().facebookLogin(LoginActivity.this);
            }
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
                put("login_type", " fb_login");
            }});
        });
    }

    private void checkLocationPermission() {
        // Request code 1000 must match the check in onPermissionsGranted, which initialises
        // location once the user grants access.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            LocationHelper.getInstance().init();
        } else {
            // The rationale text is empty.
            EasyPermissions.requestPermissions(this, "", 1000, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);//要调此方法
    }

    private void initPrivacyAndTerms() {
        String privacy_policy = getString(R.string.privacy_policy);
        String terms_service = getString(R.string.terms_service);
        // The sign_notice format takes the terms text first and the privacy text second.
        String signNotice = String.format(getString(R.string.sign_notice), terms_service, privacy_policy);
        SpannableString spannableString = new SpannableString(signNotice);
        // Both spans assume the formatted notice contains each link text, and indexOf returns the
        // first match. For example, in "Agree to Terms and Privacy" termsIndex is 9, so the terms
        // span covers 9 to 14.
        int privacyIndex = signNotice.indexOf(privacy_policy);
        int termsIndex = signNotice.indexOf(terms_service);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The links are drawn white without an underline, so they blend in with the
                // surrounding notice text.
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
            }
        }, privacyIndex, privacyIndex + privacy_policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
            }
        }, termsIndex, termsIndex + terms_service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tvPolicy.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the coloured background that would otherwise flash on
        // the tapped link.
        viewBinding.tvPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setImmersionStatusBar() {
        // The status bar is made transparent, and with fitsSystemWindows(false) the layout draws
        // underneath it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()  //透明状态栏
                .init();
    }

    @Override
    public void initData() {
        // Observers are registered here rather than in initView.
        createObserver();
    }

    /**
     * 注册相关的观察者
     */
    private void createObserver() {
        if (getPresenter() != null) {
            // An empty Facebook token is treated as a cancelled login.
            getPresenter().getFbAccessTokenLiveData().observe(this, s -> {
                if (!TextUtils.isEmpty(s)) {
                    ZLog.d("LoginActivity", "facebook access token received");
                    doThirdLogin(s);
                }else {
                    CommonToast.makeText().show(R.string.login_cancel);
                }
            });
            getPresenter().getFbAccessTokenErrorMsg().observe(this, s -> CommonToast.makeText().show("" + s));
            // The same observer handles success for both password and social login.
            getPresenter().getLoginLiveData().observe(this, getObserver());
            // Only code "7000" shows a message here; any other code just hides the loading bar.
            getPresenter().getLoginErrorCodeLiveData().observe(this, s -> {
                LoadingBarHelper.hide();
                if ("7000".equals(s)) {
                    CommonToast.makeText().show(getString(R.string.str_account_canceled));
                }
            });
            getPresenter().getLoginErrorMsgLiveData().observe(this, s -> {
                LoadingBarHelper.hide();
                // A null message falls back to the generic network-error string.
                if (s == null) {
                    CommonToast.makeText().show(R.string.net_error);
                } else {
                    CommonToast.makeText().show(s);
                }
            });

            // Hides the loading bar and opens the favourite-language screen with the current
            // loginType and the returned list.
            getPresenter().getFavLanguageLiveData().observeForever((data) -> {
                LoadingBarHelper.hide();
                RouteHelper.INSTANCE.startFavLanActivityByRegister(loginType, data.getFavLanguage().list);
            });

            // Every token that doThirdLogin sets arrives here and starts the server-side social
            // login.
            getPresenter().getAccessTokenLiveData().observe(this, costomToken -> {
                realThirdLogin(costomToken);
            });
        }
    }

    private void hidePasswordDialog() {
        if (passwordLoginDialog != null && passwordLoginDialog.isShowing()) {
            passwordLoginDialog.dismissDialog();
        }
    }

    private void doPasswordLogin(String account, String password) {
        LoadingBarHelper.show(this);
        if (getPresenter() != null) {
            getPresenter().pwdLogin(account,password);
        }
        Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
            put("login_type", "account_login");
        }});
    }

    private void doThirdLogin(String token) {
        LoadingBarHelper.show(this);
        // LiveData.setValue must run on the main thread; it dispatches synchronously to the
        // observer registered in createObserver, which forwards the token to realThirdLogin.
        getPresenter().getAccessTokenLiveData().setValue(token);
    }

    private void realThirdLogin(String costomToken) {
        // socialLogin runs off the main thread, and the lambda reads loginType when the task
        // executes rather than when it is queued.
        ZThreadPool.getInstance(0).execute(() -> {
            if (getPresenter() != null) {
                getPresenter().socialLogin(LoginActivity.this, costomToken, loginType);
            }
        });
    }

    private Observer<UserData> getObserver() {
        return (Observer<UserData>) userData -> {
            LoadingBarHelper.hide();
            // Closes the password dialog if it is showing, which only applies to the password
            // path.
            hidePasswordDialog();
            if (userData != null) {
                saveUserInfos(userData);
                // Stores the register flag from the response so the new-recommendation view can be
                // chosen later.
                UserManager.instance().saveShowNewRecommend(userData.isRegister());
            }
            if (getPresenter() != null) {
                // The favourite-language request runs even when userData is null.
                getPresenter().getFavLogIn();
            }

        };
    }

    /**
     * 应用登录信息
     */
    private void saveUserInfos(UserData data) {
        if (data != null) {
            // The token is saved even when the response carries no user object.
            UserManager.instance().saveToken(data.getToken());
            UserBean user = data.getUser();
            if (user != null) {
                // The numeric user id is turned into a String by concatenating it with an empty
                // string.
                Analytics.INSTANCE.login(this, data.getUser().getId() + "");
                UserManager.instance().saveName(user.getNickname());
                UserManager.instance().saveAvatar(user.getAvatar());
                UserManager.instance().saveUid(user.getId() + "");
                UserManager.instance().saveGender(user.getGender());
                UserManager.instance().saveLoginType(user.getLogin_type());
                UserManager.instance().saveRole(user.getRole());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Facebook result is forwarded only when Facebook was the last button tapped; otherwise
        // only the Google request code is handled.
        if (loginType == 2) {
            ThirdLoginManager.getInstance().onFbActivityResult(requestCode, resultCode, data);
        } else {
            // 9001: Google sign-in request code
            if (requestCode == 9001) {
                // The Google intent is parsed into an id token or an error code through the
                // callback.
                ThirdLoginManager.getInstance().getGoogleResultIdToken(data, new ThirdLoginManager.GoogleResultIdCallback() {
                    @Override
                    public void getResultIdToken(String idToken) {
                        handleGoogleSignInResult(idToken);
                    }

                    @Override
                    public void getResultError(int errorCode) {
                        // 12501: sign-in cancelled, 7: network error
                        if (errorCode == 12501) {
                            CommonToast.makeText().show(R.string.login_cancel);
                        } else if (errorCode == 7) {
                            CommonToast.makeText().show(getString(R.string.net_error));
                        } else {
                            // Unrecognised errors show the generic login error with the numeric
                            // code appended after a comma.
                            CommonToast.makeText().show(getString(R.string.login_error)+ "," + errorCode);
                        }
                    }
                });
            }
        }

    }

    private void handleGoogleSignInResult(String idToken) {
        // A null id token is ignored, and no loading bar has been shown yet at this point.
        if (idToken != null) {
            ZLog.d("LoginActivity", "google id token received");
            doThirdLogin(idToken);
        }
    }

    private UserModel userModel = new UserModel();

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Only the location request code initialises location.
        if (requestCode == 1000) {
            LocationHelper.getInstance().init();
        }
    }



    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        // Returning false for every permission tells callers that ask this Activity that no
        // rationale should be shown.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, unlike the page-show report in initView, which runs once.
        Analytics.INSTANCE.track("login_page");
    }

    @Override
    public void onDestroy() {
        // Stops the scroll started in initView before the base class tears the activity down.
        viewBinding.flLoginScroll.stopScroll();
        if (handler != null) {
            // A null token removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // No message is handled here; returning false leaves each one unconsumed.
        return false;
    }
}
