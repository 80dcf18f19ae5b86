/*
 * Shows the about screen: a formatted app version, the app icon as the logo, and an analytics
 * event on each resume. Tapping the logo feeds changeDebug, which keeps the last five tap times.
 * When they fall within two seconds, it flips the stored debug flag and the saved referrer
 * together.
 */
package com.cb.bakmineui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.bakmineui.R$layout;
import com.cb.bakmineui.R$string;
import com.cb.bakmineui.databinding.ActivityAboutBinding;
import com.cb.base.BaseActivity;
import com.cb.report.Analytics;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;

public class AboutActivity extends BaseActivity {

    /**
     * Sliding window of the last five tap times, in uptime milliseconds. It is created on the
     * first tap and dropped after each toggle, so the next toggle needs five fresh taps.
     */
    private long[] hits = null;

    private ActivityAboutBinding viewBinding;

    @Override
    public int getLayoutResId() {
        return R$layout.activity_about;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityAboutBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
          String version=String.format(getString(R$string.mine_version),AppUtil.getAppVersion());
          viewBinding.tvVersion.setText(version);
          viewBinding.ivLogo.setOnClickListener(v -> changeDebug());
          Drawable icon = AppUtil.getAppIcon(this);
          // Without an icon, the logo keeps the layout's image.
          if(icon!=null){
              viewBinding.ivLogo.setImageDrawable(icon);
          }
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.track("about_us_page");
    }

    @Override
    public void initData() {

    }

    /**
     * Toggles debug mode after five logo taps within two seconds.
     */
    public void changeDebug() {
        if (hits == null) {
            hits = new long[5];
        }
        // Older taps shift left and the newest goes at the end, so hits[0] is the
        // fifth-most-recent tap. Empty slots hold 0, which falls outside the window once uptime
        // passes two seconds. Example: taps at 10000, 10400, 10800, 11200 and 11600 give
        // hits[0]=10000 >= 11600-2000, so the flag toggles.
        System.arraycopy(hits, 1, hits, 0, hits.length - 1);
        hits[hits.length - 1] = SystemClock.uptimeMillis();
        if (hits[0] >= SystemClock.uptimeMillis() - 2000) {
            hits = null;
            if (!UserManager.instance().isDebugModel()) {
                DeviceUniquelyId.getInstance().saveReferrer("Non-Organic");
                UserManager.instance().saveDebugModel(true);
                CommonToast.makeText().show("Debug model enable");
            } else {
                DeviceUniquelyId.getInstance().saveReferrer("Organic");
                UserManager.instance().saveDebugModel(false);
                CommonToast.makeText().show("Debug model cancel");
            }
        }
    }
}
