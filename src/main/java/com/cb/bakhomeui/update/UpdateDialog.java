/*
 * Shows update tips in a centered dialog that the user cannot dismiss, and forwards its two button
 * clicks to an OnBtnClickListener. parseBundle stores the UPInfo passed under "info", initView
 * wires both buttons to this class's onClick, and initData copies the tips into the text view.
 */
package com.cb.bakhomeui.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.library.common.base.BaseCenterDialog;
import com.net.httpworker.entity.UPInfo;

public class UpdateDialog extends BaseCenterDialog implements View.OnClickListener {

    /**
     * Read from the "info" entry; when it is null, initData leaves the tip text as inflated.
     */
    private UPInfo data;

    private View     btn_cancel;
    private View     btn_update;
    private TextView tv_update_tip;

    private OnBtnClickListener listener;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        data = bundle.getParcelable("info");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters.
        return inflater.inflate(R$layout.dialog_update_layout,container,false);
    }

    @Override
    public void initView(@NonNull View root) {
        // Back presses and outside touches are ignored, so the dialog can only be left through its
        // buttons.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        btn_cancel = root.findViewById(R$id.btn_cancel);
        btn_update = root.findViewById(R$id.btn_update);
        tv_update_tip = root.findViewById(R$id.tv_update_tip);

        btn_cancel.setOnClickListener(this);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (data != null) {
            tv_update_tip.setText(data.getTips());
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dispatches by view id; a click with no listener set does nothing.
        if (viewId == R$id.btn_cancel) {
            if (listener != null) {
                listener.onCancelClick();
            }
        } else if (viewId == R$id.btn_update) {
            if (listener != null) {
                listener.onUpdateClick();
            }
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onCancelClick();

        void onUpdateClick();
    }
}
