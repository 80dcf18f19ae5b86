/*
 * Shows a non-cancelable centered dialog built from the dialog_leave_pay layout, with cancel and
 * confirm buttons; only the cancel button reports back, through a LeaveListener supplied when the
 * dialog is shown.
 */
package com.cb.bakstoreui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakstoreui.listener.LeaveListener;
import com.library.common.base.BaseCenterDialog;

public class LeavePayDialog extends BaseCenterDialog {


    private LeaveListener listener;


    @Override
    public float setDialogWidthRate() {
        // Returns the WRAP_CONTENT layout constant rather than a fraction, for both width and
        // height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float setDialogHeightRate() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_leave_pay, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
    }

    @Override
    public void initView(@NonNull View root) {
        // Back presses and outside taps do not close the dialog, so the two buttons are the only
        // way out.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null-checked because the listener is set only by showLeaveDia.
                if (listener != null) {
                    listener.onCloseDialog();
                }
                dismissDialog();
            }
        });

        root.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm dismisses without notifying the listener.
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {

    }


    public void showLeaveDia(Context context, LeaveListener leaveListener) {
        // The listener is assigned after showDialog; it is read only when cancel is clicked, which
        // comes later.
        this.showDialog(context, null);
        this.listener = leaveListener;
    }


}
