/*
 * Shows an alert with a message and cancel and confirm buttons, put together through the nested
 * Builder. Builder resolves strings from resource ids and keeps a confirm listener. It sets the
 * listener directly on a new dialog, packs the three strings into a Bundle under "message",
 * "cancelText" and "confirmText", and shows it. parseBundle copies those keys back into fields.
 * initView overwrites a label only when its string is non-empty, so empty values keep the layout's
 * own text. Cancel just dismisses; confirm calls the listener, if one is set, and then dismisses.
 */
package com.cb.bakbaseres;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.library.common.base.BaseCenterDialog;

public class AppAlertDialog extends BaseCenterDialog {
    /**
     * Held only in this field, unlike the three strings, which travel through the Bundle.
     */
    private OnButtonClickListener listener;
    private String message = "";
    private String cancelText = "";
    private String confirmText = "";

    public interface OnButtonClickListener {
        void onConfirm();
    }

    public static class Builder {
        public Context context;
        public String message = "";
        /**
         * No Builder setter writes this, so it stays empty unless assigned directly, and the
         * layout's cancel label is kept.
         */
        public String cancelText = "";
        public String confirmText = "";
        public OnButtonClickListener listener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(@StringRes int resId) {
            this.message = this.context.getString(resId);
            return this;
        }

        public Builder setConfirmText(@StringRes int resId) {
            this.confirmText = this.context.getString(resId);
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
            this.listener = onButtonClickListener;
            return this;
        }

        /**
         * Showing happens here as a side effect, so each call to build shows a new dialog; the
         * returned instance can still take a different listener through setOnButtonClickListener.
         */
        public AppAlertDialog build() {
            AppAlertDialog appAlertDialog = new AppAlertDialog();
            appAlertDialog.setOnButtonClickListener(this.listener);
            Bundle bundle = new Bundle();
            bundle.putString("message", this.message);
            bundle.putString("cancelText", this.cancelText);
            bundle.putString("confirmText", this.confirmText);
            appAlertDialog.showDialog(this.context, bundle);
            return appAlertDialog;
        }
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // getString gives null for a missing key; the isEmpty checks in initView treat null
            // like an empty string.
            this.message = bundle.getString("message");
            this.cancelText = bundle.getString("cancelText");
            this.confirmText = bundle.getString("confirmText");
        }
    }

    @Override
    @NonNull
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_app_alert, viewGroup, false);
    }

    @Override
    public void initView(@NonNull View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppAlertDialog.this.dismissDialog();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppAlertDialog.this.onConfirmClick(v);
            }
        });
        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) view.findViewById(R.id.tv_message)).setText(this.message);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            ((TextView) view.findViewById(R.id.tv_cancel)).setText(this.cancelText);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(this.confirmText);
        }
    }

    private void onConfirmClick(View view) {
        // The listener runs before dismissDialog; with no listener, confirm acts just like cancel.
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        dismissDialog();
    }

    @Override
    public void initData() {
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.listener = onButtonClickListener;
    }
}
