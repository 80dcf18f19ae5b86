/*
 * Loading dialog with a single text line that the user can't cancel by the back key or by touching
 * outside. showDialog(Context, String) wraps the text in a Bundle under "text". parseBundle reads
 * it from the fragment arguments, and initView puts it into tv_loading. setLoadingText changes the
 * text later, once that view exists.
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

import com.library.common.base.BaseCenterDialog;

public class LoadingDialog extends BaseCenterDialog {
    private TextView loadingText;
    private String text = "";

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // Reads getArguments() rather than the bundle parameter. A missing key falls back through
        // the getString default and an empty value through the check below; LoadingBarHelper
        // passes "" when no text is set.
        this.text = getArguments().getString("text", getString(R.string.smart_loading));
        if (TextUtils.isEmpty(this.text)) {
            this.text = getString(R.string.smart_loading);
        }
    }

    @Override
    @NonNull
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.loading_layout, viewGroup, false);
    }

    @Override
    public void initView(@NonNull View view) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        this.loadingText = view.findViewById(R.id.tv_loading);
        this.loadingText.setText(this.text);
    }

    @Override
    public void initData() {
    }

    public void showDialog(Context context, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        showDialog(context, bundle);
    }

    public void setLoadingText(final String text) {
        // Before initView the TextView is null and the new text is dropped, not kept for later;
        // post runs the update on the view's UI thread.
        if (this.loadingText != null) {
            this.loadingText.post(new Runnable() {
                @Override
                public final void run() {
                    LoadingDialog.this.applyLoadingText(text);
                }
            });
        }
    }

    private void applyLoadingText(String text) {
        this.loadingText.setText(text);
    }
}
