/*
 * Centered rating dialog that records the chosen star count and then sends the user elsewhere.
 * Confirm first reports the rating to analytics. A rating of exactly five opens this app's page in
 * the Play Store; any other rating opens a configured URL in WhatsApp and shows a success toast.
 * The dialog closes in both cases, and close or cancel simply dismiss it.
 */
package com.cb.bakmineui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.cb.bakmineui.R;
import com.cb.report.Analytics;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.ConfigCenter;
import com.library.common.view.CommonToast;

import java.util.HashMap;
import java.util.Map;

public class RateAppDialog extends BaseCenterDialog implements View.OnClickListener{

    private AppCompatRatingBar ratingBar;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_rate_app, parent, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
    }

    @Override
    public void initView(@Nullable View view) {
        setDialogCanceledOnTouchOutside(false);
        ratingBar = view.findViewById(R.id.ratingBar);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Starts at one star, so a user who confirms without touching the bar is sent to WhatsApp,
        // not to the store.
        ratingBar.setRating(1);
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
        if (id == R.id.tv_cancel || id == R.id.btn_close) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            track();
            // The float rating must equal 5 exactly; any lower value, whole or fractional, falls
            // to the WhatsApp branch.
            if (ratingBar.getRating() == 5) {
                goToGooglePage();
            } else {
                toWhatsApp(ConfigCenter.Companion.get().getToWhatsAppUrl());
                // The success toast shows even if WhatsApp could not be opened, because toWhatsApp
                // catches and only prints its exception.
                CommonToast.makeText().show(R.string.success);
            }
            dismissDialog();
        }
    }

    private void goToGooglePage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
            // Pinning the intent to the Play Store package makes startActivity throw when that app
            // is absent, and the catch turns this into an install hint.
            intent.setPackage("com.android.vending");
            getContext().startActivity(intent);
        } catch (Exception e) {
            CommonToast.makeText().show(R.string.install_gp_tip);
        }
    }

    private void toWhatsApp(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Pinned to the WhatsApp package; if it is missing or cannot handle the URL, the
            // exception is only printed.
            intent.setPackage("com.whatsapp");
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void track() {
        Map<String, Object> params = new HashMap<>();
        // The rating is stored as a Float under star_rating, for example 3.0 for three stars.
        params.put("star_rating", ratingBar.getRating());
        Analytics.INSTANCE.track("app_rating", params);
    }
}
