/*
 * Shows a centred dialog, 0.9 wide, for a reward of some seconds, which the user can leave only by
 * its close or receive button. The second count comes from the arguments bundle, and both buttons
 * do nothing but dismiss the dialog.
 */
package com.cb.bakhomeui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;
import com.ui.view.R$id;
import com.ui.view.R$layout;

public class Reward60sDialogBak extends BaseCenterDialog {
    private int seconds;
    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // A null bundle or a missing "seconds" key both give 0.
        seconds = bundle != null ? bundle.getInt("seconds",0) : 0;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R$layout.dialog_reward_60s, parent, false);
    }

    @Override
    public void initView(@NonNull View view) {
        // With back presses and outside taps disabled, only the two buttons below can dismiss the
        // dialog.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        TextView tvFreeSeconds = view.findViewById(R$id.tv_free_seconds);
        view.findViewById(R$id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Receiving the reward only dismisses the dialog, the same as the close button.
        view.findViewById(R$id.tv_receive_reward).setOnClickListener(new View.OnClickListener() {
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
        // Width rate given to BaseCenterDialog, a fraction rather than a layout constant.
        return 0.9f;
    }

}
