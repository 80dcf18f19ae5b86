/*
 * Every screen built on this base class is set up in one fixed order during onCreate. The order
 * is: language context, the secure window flag, layout inflation, view binding, toolbar lookup,
 * status bar, then the subclass's initView and initData, and last EventBus registration.
 * Subclasses supply the layout and the two init steps, and may override binding, status bar and
 * presenter creation. onResume and onPause feed DataReportUtil, which stamps a start time on
 * resume and reports the page's stay time on pause. Permission lists and request codes are exposed
 * for subclasses, and grant results are routed through EasyPermissions back to the empty callbacks
 * here.
 */
package com.cb.base;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.base.BaseHelperInit;
import com.library.common.language.MultiLanguages;
import com.library.common.structure.BaseActivity2;
import com.library.common.structure.BaseUIPresenter;
import com.library.common.structure.IBaseView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * description: 框架基础Activity
 */
public abstract class BaseActivity<P extends BaseUIPresenter<V>, V extends IBaseView> extends BaseActivity2<P, V> implements BaseHelperInit, EasyPermissions.PermissionCallbacks {

    /**
     * Bundle key under which the support fragment manager keeps saved fragment state; it is
     * stripped both when state is saved and when it comes back.
     */
    private final static String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    public boolean isNeedEventBus = false;

    public TextView statusTv, toolbarRightText, toolBarTitle, toolbarImageRightText;
    public ImageView statusImg, toolBarRightImage, toolBarBackImage;
    public LinearLayout statusLayout;
    public RelativeLayout toolBarBackLayout, toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any view exists, makes every resource lookup in
        // this activity use the language chosen through MultiLanguages.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("BaseActivity", "initActivity====");
        MultiLanguages.updateAppLanguage(this);
        // 除 APP_ID 为 4 的应用外，禁止截屏和录屏
        if (BuildConstant.APP_ID != 4) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The key is removed from the incoming bundle before that bundle is handed to initView.
        if (savedInstanceState != null) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        int layoutResId = getLayoutResId();
        // A layout id of 0 skips setContentView, so a subclass can return 0 and set its content
        // some other way.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        // The first child of android.R.id.content is the root of the layout just inflated; if
        // nothing was set, getChildAt(0) returns null and that null is what initViewBinding
        // receives.
        View viewContent = ((FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content)).getChildAt(0);
        initViewBinding(viewContent);
        initToolBar();
        setImmersionStatusBar();
        initView(savedInstanceState);
        initData();
        registerEventBus();
    }

    /**
     * Defaults to the BaseHelperInit implementation; subclasses override it to create their
     * binding, which then exists before initToolBar and initView run.
     */
    public void initViewBinding(View viewContent) {
        BaseHelperInit.super.initViewBinding(viewContent);
    }

    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    public void registerEventBus() {
        // Registration happens at the end of onCreate, so a subclass must set isNeedEventBus to
        // true no later than initData; the same flag decides unregistration in onDestroy, so it
        // should not change in between.
        if (!isNeedEventBus) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        if (!isNeedEventBus) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    public void initToolBar() {
        // Layouts without this id leave every toolbar and status field null, and subclasses must
        // null-check them.
        toolbar = findViewById(com.library.common.R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        toolBarBackLayout = findViewById(com.library.common.R.id.toolbarBackLayout);
        toolBarBackImage = findViewById(com.library.common.R.id.toolbarBackImage);
        toolBarTitle = findViewById(com.library.common.R.id.toolBarTitle);
        toolbarRightText = findViewById(com.library.common.R.id.toolBarRightText);
        toolbarImageRightText = findViewById(com.library.common.R.id.tvCoinCount);
        toolBarRightImage = findViewById(com.library.common.R.id.toolBarRightImage);
        statusLayout = findViewById(com.library.common.R.id.status_layout);
        statusImg = findViewById(com.library.common.R.id.status_img);
        statusTv = findViewById(com.library.common.R.id.status_tv);
        // Any layout that contains the toolbar must also contain toolbarBackLayout, because it is
        // used here without a null check.
        toolBarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the start time that the next onPagePause subtracts from.
        DataReportUtil.onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends an app_time_end event carrying this activity's simple class name and the seconds
        // since the last onResume.
        DataReportUtil.onPagePause(this);
    }

    /**
     * Holds only the camera permission; hasCameraPermission checks this array, not the
     * version-dependent list from getCameraPermission.
     */
    public String[] camera = {Manifest.permission.CAMERA};

    public String[] getCameraPermission() {
        // From API 33 the media permissions replace the storage permissions, so the list requested
        // depends on the running SDK level.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public String[] getAudioPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }



    public boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, camera);
    }

    /**
     * Request codes that subclasses pass to EasyPermissions and compare against in the grant and
     * deny callbacks.
     */
    public final int PERMISSION_CAMERA_AUDIO_CODE = 1001;
    public final int PERMISSION_STORAGE_CAMERA_CODE = 1002;
    public final int PERMISSION_AUDIO_STORAGE_CODE = 1003;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this); //继续回调授权方法
    }

    /**
     * Empty by default; subclasses override this and the deny callback to react to results.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Always answers false for every permission to any caller that asks this activity.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    public void onAllPermissionsGranted(int requestCode) {
    }

    @Nullable
    @Override
    public P createPresenter() {
        // No presenter is created unless a subclass overrides this.
        return null;
    }

    /**
     * Returning 0 means onCreate will not call setContentView.
     */
    public abstract int getLayoutResId();

    /**
     * Called after the toolbar and status bar are set up, with the saved bundle minus the fragment
     * key; initData follows it directly.
     */
    public abstract void initView(@androidx.annotation.Nullable Bundle savedInstanceState);

    public abstract void initData();
}
