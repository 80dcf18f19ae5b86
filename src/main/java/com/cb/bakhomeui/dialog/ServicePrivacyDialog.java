/*
 * Asks the user to accept the terms of service and privacy policy before going on. The confirm
 * button works only once the check icon is ticked: it then stores the acceptance in UserManager,
 * calls the listener and dismisses, and otherwise shows a toast and leaves the dialog open. Cancel
 * calls the listener's exit callback and dismisses. Both body texts are filled in with the app
 * name, and the agreement line holds two clickable titles that open their web pages.
 */
package com.cb.bakhomeui.dialog;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakhomeui.R$color;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.R$string;
import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;

public class ServicePrivacyDialog extends BaseCenterDialog implements View.OnClickListener {
    private ImageView ivCheck;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvService;

    /**
     * Optional; when null, both buttons still dismiss the dialog but nothing is notified.
     */
    private ConfirmListener confirmListener;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R$layout.dialog_service_privacy, parent, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@Nullable View rootView) {
        // Only outside taps are disabled here; setDialogCancelable is not called, so the back key
        // keeps the base class setting.
        setDialogCanceledOnTouchOutside(false);
        ivCheck = rootView.findViewById(R$id.iv_check);
        tvContent1 = rootView.findViewById(R$id.tvContent1);
        tvContent2 = rootView.findViewById(R$id.tvContent2);
        tvService = rootView.findViewById(R$id.tvService);
        rootView.findViewById(R$id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R$id.tv_confirm).setOnClickListener(this);
        // The box starts unticked, so each showing needs an explicit tap before confirm will
        // proceed.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
        String appName=getString(R$string.app_name);
        // The first template takes the app name twice and the second takes it once, matching the
        // argument counts passed.
        tvContent1.setText(String.format(getString(R$string.service_agreement_and_privacy_policy_1), appName,appName ));
        tvContent2.setText(String.format(getString(R$string.service_agreement_and_privacy_policy_2), appName));
        SpanUtils.with(tvService)
                .append("I have read ")
                .setForegroundColor(UIUtils.getColor(getContext(), R$color.color_6))
                .append("《Terms of service》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(UIUtils.getColor(getContext(), R$color.main_color));
                        ds.setUnderlineText(false);
                    }
                })
                .append("&")
                .append("《Privacy Policy》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(UIUtils.getColor(getContext(), R$color.main_color));
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The check icon keeps its own state in its selected flag, which the confirm branch reads
        // through ivCheck.
        if (id == R$id.iv_check) {
            view.setSelected(!view.isSelected());
        } else if (id == R$id.tv_cancel) {
            if (confirmListener != null) {
                confirmListener.onClickExit();
            }
            dismissDialog();
        } else if (id == R$id.tv_confirm) {
            // For example, tapping confirm while unticked shows the toast and keeps the dialog;
            // tick first and the same tap saves the choice and closes it.
            if (ivCheck.isSelected()) {
                // The acceptance is saved before the listener runs, so the listener already sees
                // the stored flag.
                UserManager
                        .instance()
                        .saveShowServicePrivacy(true);
                if (confirmListener != null) {
                    // The listener receives the confirm button itself as the view.
                    confirmListener.onClickListener(view);
                }
                dismissDialog();
            } else {
                CommonToast.makeText().show(getString(R$string.str_please_check_rule));
            }

        }
    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void initData() {

    }

    /**
     * onClickListener fires only after an accepted confirm, and onClickExit only on cancel.
     */
    public interface ConfirmListener {
        void onClickListener(View view);

        void onClickExit();
    }

    @Override
    public float setDialogWidthRate() {
        // Width rate given to BaseCenterDialog, slightly wider than the reward dialog's 0.9.
        return 0.95f;
    }
}
