/*
 * Checks the server for a newer app version and shows a forced-update dialog when the installed
 * version compares lower. checkUpdate fetches the UPInfo, parseUpdateInfo compares the versions,
 * and showUpdateDialog wires the buttons. Cancel closes the activity, and update either opens the
 * Play Store or calls startDownload, depending on the build's app id.
 */
package com.cb.bakhomeui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cb.bakhomeui.R$string;
import com.library.common.BuildConstant;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.rx.RxLifecycleActivity;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.UPInfo;
import com.net.httpworker.repository.UserRepo;

import java.lang.ref.WeakReference;

public class UpdateManager {

    /**
     * Holds the dialog created by the latest showUpdateDialog call; its listener dismisses it
     * through this field.
     */
    public  UpdateDialog         updateDialog;

    public final RxLifecycleActivity activity;

    public UpdateManager(RxLifecycleActivity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    public void checkUpdate() {
        // Without an activity no request is made.
        if (activity == null) return;
        UserRepo.INSTANCE.checkUpdate(activity, new BaseObserver<UPInfo>() {
            @Override
            public void onSuccess(BaseResponse<UPInfo> response) {
                // Only a non-null, successful response is parsed.
                if (response != null && response.isSuccess()) {
                    parseUpdateInfo(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public final void parseUpdateInfo(UPInfo data) {
        if (activity == null || data == null) return;
        // A missing or empty server version stops the check.
        if (TextUtils.isEmpty(data.getVersion())) return;
        // Only a negative result opens the dialog; zero or a positive result does nothing.
        int result = AppUtil.compareVersion(AppUtil.getAppVersion(), data.getVersion());
        if (result < 0) {//小于升级提示
            showUpdateDialog(data);
        }
    }

    public final void showUpdateDialog(UPInfo data) {
        if (activity == null) return;
        updateDialog = new UpdateDialog();
        updateDialog.setOnBtnClickListener(new UpdateDialog.OnBtnClickListener() {
            @Override
            public void onCancelClick() {
                // Cancelling closes the dialog and finishes the activity, so the user cannot keep
                // using it without updating.
                updateDialog.dismissDialog();
                activity.finish();
            }

            @Override
            public void onUpdateClick() {
                // Any app id other than 12 sends the user to the Play Store; only 12 uses
                // startDownload.
                if (BuildConstant.APP_ID != 12) {
                    // 跳转到谷歌市场
                    goToGooglePlay();
                } else {
                    startDownload(data);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", data);
        updateDialog.showDialog(activity, bundle);
    }

    public final void goToGooglePlay() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market URI names this app's own package, and setPackage limits the intent to the
            // Play Store app.
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            // If no installed app can handle the intent, a toast asks the user to install the Play
            // Store instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                CommonToast.Companion.makeText().show(activity.getString(R$string.str_install_gp));
            }
        } catch (Exception e) {}
    }

    public final void startDownload(UPInfo version) {
    }
}
