/*
 * Builds the settings screen, where each row opens a web page or another screen through
 * RouteHelper, shows a dialog, or logs out. The message-on-top preference is kept in StatusManager
 * and shown by two controls, a switch and a selectable image. setSwitchStateUI keeps them in step
 * by reading the stored value back. Login type and role decide whether the account-cancel, rate
 * and logout rows appear, and onResume refreshes the favourite-language label and records a page
 * view.
 */
package com.cb.bakmineui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.bakmineui.R$layout;
import com.cb.bakmineui.R$string;
import com.cb.bakmineui.databinding.ActivitySettingBinding;
import com.cb.bakmineui.dialog.AccountCancelDialog;
import com.cb.bakmineui.dialog.RateAppDialog;
import com.cb.base.BaseActivity;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.router.provider.AccountServiceProvider;
import com.library.common.WebConstantKt;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.StatusManager;
import com.library.common.user.UserManager;

import java.util.Locale;

public class SettingActivity extends BaseActivity {

    /**
     * Created on first use and reused for later rate taps, while the account-cancel dialog is
     * built anew each time.
     */
    private RateAppDialog rateAppDialog;

    private ActivitySettingBinding viewBindin;

    @Override
    public int getLayoutResId() {
        return R$layout.activity_setting;
    }

    @Override
    public void initViewBinding(View view) {
        viewBindin = ActivitySettingBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R$string.settings);
        setSwitchStateUI();
    }

    @Override
    public void initData() {
        viewBindin.rlPrivacyPolicy.setOnClickListener(v -> RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy(), true));
        viewBindin.rlTermsService.setOnClickListener(v -> RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement(), true));
        viewBindin.rlOptions.setOnClickListener(v -> RouteHelper.INSTANCE.startWebActivity(WebConstantKt.feedBackUrl(), true));
        viewBindin.rlLanguage.setOnClickListener(v -> RouteHelper.INSTANCE.startActivity("/langu/set/activity"));
        viewBindin.rlRateApp.setOnClickListener(v -> showRateAppDialog());
        viewBindin.logout.setOnClickListener(v -> AccountServiceProvider.INSTANCE.logout(SettingActivity.this));
        viewBindin.rlAccountCancel.setOnClickListener(v -> showAccountCancelDialog());
        viewBindin.rlBlacklist.setOnClickListener(v -> RouteHelper.INSTANCE.startActivity("/black/list/activity"));
        viewBindin.rlFavLanguage.setOnClickListener(v -> RouteHelper.INSTANCE.startFavLanActivity(2, null));
        viewBindin.topSwitch.setOnCheckedChangeListener((v, isChecked) -> {
            // setSwitchStateUI calls setChecked, which fires this listener again. Checking
            // isPressed means only a user's touch saves the value, so programmatic updates neither
            // write storage nor loop.
            if (v.isPressed()) {
                StatusManager.Companion.get().saveOpenMessageTop(isChecked);
                setSwitchStateUI();
            }
        });
        viewBindin.ivTopSwitch.setOnClickListener(v -> {
            // The image flips its own selected state and saves it, then setSwitchStateUI updates
            // the switch. That setChecked is not a press, so the switch listener does not save a
            // second time.
            v.setSelected(!v.isSelected());
            StatusManager.Companion.get().saveOpenMessageTop(v.isSelected());
            setSwitchStateUI();
        });
        int loginType = UserManager.instance().getLoginType();
        if (loginType == 5) {
            viewBindin.rlAccountCancel.setVisibility(View.VISIBLE);
        } else {
            viewBindin.rlAccountCancel.setVisibility(View.GONE);
        }
        // The rate and logout rows share one role check, so role 4 hides both.
        viewBindin.rlRateApp.setVisibility(UserManager.instance().getRole() == 4 ? View.GONE : View.VISIBLE);
        viewBindin.logout.setVisibility(UserManager.instance().getRole() == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        String lan = DeviceUniquelyId.getInstance().readFavoriteLanguage();
        // The stored value is used as a language code, and its name is shown in that language
        // itself; for example, "es" displays as "español".
        Locale languValue = new Locale(lan);
        viewBindin.favLanguageTv.setText(languValue.getDisplayLanguage(languValue));
        Analytics.INSTANCE.track("setting_page");
    }

    private void showRateAppDialog() {
        if (rateAppDialog == null) {
            rateAppDialog = new RateAppDialog();
        }
        rateAppDialog.showDialog(this, null);
    }

    private void showAccountCancelDialog() {
        AccountCancelDialog cancelDialog = new AccountCancelDialog();
        cancelDialog.showDialog(this, null);
    }

    private void setSwitchStateUI() {
        // Reads the stored preference rather than either control, so the label, switch and image
        // all match what was saved. initView calls it so the screen opens in the stored state.
        boolean operMsgTop = StatusManager.Companion.get().isOpenMessageTop();
        int status = operMsgTop ? R$string.open : R$string.close;
        viewBindin.switchStatusTv.setText(status);
        viewBindin.topSwitch.setChecked(operMsgTop);
        viewBindin.ivTopSwitch.setSelected(operMsgTop);
    }
}
