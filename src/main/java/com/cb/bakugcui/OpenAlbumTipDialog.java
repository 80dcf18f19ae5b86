/*
 * Shows a centered notice that can be confirmed only after the user ticks an agreement check view,
 * with two tappable titles in the agreement line that each open a web page. A single onClick
 * handles the check view, cancel and confirm by view id. Confirming with the box ticked saves a
 * flag through UserManager, forwards the click to the optional ConfirmListener and closes; without
 * the tick it shows a toast and the dialog stays open.
 */
package com.cb.bakugcui;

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

import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;

public class OpenAlbumTipDialog extends BaseCenterDialog implements View.OnClickListener {

    private ConfirmListener confirmListener;
    private ImageView ivCheck;
    private TextView tvContent;
    private TextView tvService;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_open_album_tip, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@Nullable View rootView) {
        // Taps outside the dialog do nothing, so the cancel and confirm buttons are the ways out.
        setDialogCanceledOnTouchOutside(false);

        ivCheck = rootView.findViewById(R.id.iv_check);
        tvContent = rootView.findViewById(R.id.tvContent);
        tvService = rootView.findViewById(R.id.tvService);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // The box starts unticked each time the view is built, so every showing needs a fresh
        // tick.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
        // The notice text is a format string with the app name substituted in.
        tvContent.setText(String.format(getString(R.string.ugc_specification_1), getString(R.string.app_name)));
        // Builds the agreement line piece by piece: a lead-in in one color, then each bracketed
        // title gets its own ClickableSpan that opens a different web page.
        SpanUtils.with(tvService)
                .append("I have read ")
                .setForegroundColor(UIUtils.getColor(getContext(), R.color.color_6))
                .append("《Terms of service》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overriding updateDrawState sets the link color and removes the underline
                        // that ClickableSpan would otherwise draw.
                        ds.setColor(UIUtils.getColor(getContext(), R.color.color_2ABCF9));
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
                        ds.setColor(UIUtils.getColor(getContext(), R.color.color_2ABCF9));
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            // The view's own selected state is the only record of the tick; confirm reads it back
            // from ivCheck.
            v.setSelected(!v.isSelected());
        } else if (id == R.id.tv_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            if (ivCheck.isSelected()) {
                // The flag is saved first, then the listener receives the confirm view itself as
                // its argument.
                UserManager.instance().saveOpenAlbumTip(true);
                if (confirmListener != null) {
                    confirmListener.onClickListener(v);
                }
                dismissDialog();
            } else {
                CommonToast.makeText().show(getString(R.string.str_please_check_rule));
            }
        }
    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onClickListener(View view);
    }

}
