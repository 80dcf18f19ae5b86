/*
 * Keeps one app-wide loading dialog in static state. show replaces any current dialog with a new
 * one carrying loadingText, and falls back to the smart_loading string when that text is empty.
 * hide dismisses the dialog and clears the text. setText updates both the stored text and any
 * current dialog, so text set before show is used by the next show until hide resets it.
 */
package com.cb.bakbaseres;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.library.common.App;

public class LoadingBarHelper {
    public static LoadingDialog dialog;
    public static String loadingText = "";

    public static void show(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
        dialog = new LoadingDialog();
        dialog.showDialog(fragmentActivity, loadingText);
        // setText runs after showDialog, so it stores the default too; if the dialog's view isn't
        // built yet, its setLoadingText call does nothing.
        if (loadingText.isEmpty()) {
            setText(com.library.common.R.string.smart_loading);
        }
    }

    public static void show(Fragment fragment) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
        dialog = new LoadingDialog();
        dialog.showDialog(fragment.getContext(), loadingText);
        if (loadingText.isEmpty()) {
            setText(com.library.common.R.string.smart_loading);
        }
    }

    public static void hide() {
        try {
            // Cleared before dismissal, so the next show starts from the default even if
            // dismissing throws.
            loadingText = "";
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setText(int resId) {
        loadingText = App.getContext().getString(resId);
        if (dialog != null) {
            dialog.setLoadingText(loadingText);
        }
    }
}
