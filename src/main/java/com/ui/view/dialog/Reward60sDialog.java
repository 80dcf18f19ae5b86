/*
 * Shows a centred reward dialog built from a layout, stores a seconds value taken from its
 * arguments, and can be closed only by its close icon or its receive button. Its overrides supply
 * the arguments, root view, click handling and width rate to the base dialog.
 */
package com.ui.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;
import com.ui.view.R;

public class Reward60sDialog extends BaseCenterDialog {
    private int seconds;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // If the seconds key is absent, seconds becomes 0.
        seconds = bundle.getInt("seconds", 0);
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the inflated view is returned rather than added to viewGroup.
        return layoutInflater.inflate(R.layout.dialog_reward_60s, viewGroup, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        // With back-press cancel and outside-touch cancel both off, the two buttons below are the
        // only way to close the dialog.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        TextView tvFreeSeconds = rootView.findViewById(R.id.tv_free_seconds);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Receiving the reward only dismisses the dialog, the same as the close icon.
        rootView.findViewById(R.id.tv_receive_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

}
