/*
 * Shows a centered two-option picker that keeps one integer choice, 3 or 2, and reports it through
 * OnConfirmListener when the confirm text is tapped. showGenderDia packs the starting value into a
 * Bundle under "gender", parseBundle reads it back into the gender field, and initView draws the
 * matching selection before wiring the taps. Each option tap rewrites the field and swaps the
 * selected state and mask views together, so the screen and the field stay in step until confirm
 * or close.
 */
package com.cb.bakugcui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseCenterDialog;

public class GenderDialog extends BaseCenterDialog {


    /**
     * Holds the current choice: 3 goes with the male check view and 2 with the female one; it
     * stays 3 when no Bundle arrives.
     */
    private int gender = 3;

    private OnConfirmListener listener;

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // A missing key gives 0 from getInt rather than keeping the default 3.
            gender = bundle.getInt("gender");
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_gender_layout, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        ImageView iv_checked_male = rootView.findViewById(R.id.iv_checked_male);
        ImageView iv_checked_female = rootView.findViewById(R.id.iv_checked_female);
        View v_sel_mask_b = rootView.findViewById(R.id.v_sel_mask_b);
        View v_sel_mask_g = rootView.findViewById(R.id.v_sel_mask_g);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Only the exact value 3 selects the male view; a passed 2 or 0 both show the female view
        // and its mask.
        if (gender == 3) {
            iv_checked_male.setSelected(true);
            iv_checked_female.setSelected(false);
            v_sel_mask_b.setVisibility(View.VISIBLE);
            v_sel_mask_g.setVisibility(View.GONE);
        } else {
            iv_checked_male.setSelected(false);
            iv_checked_female.setSelected(true);
            v_sel_mask_g.setVisibility(View.VISIBLE);
            v_sel_mask_b.setVisibility(View.GONE);
        }
        iv_checked_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 3;
                iv_checked_male.setSelected(true);
                iv_checked_female.setSelected(false);
                v_sel_mask_b.setVisibility(View.VISIBLE);
                v_sel_mask_g.setVisibility(View.GONE);
            }
        });
        iv_checked_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
                iv_checked_male.setSelected(false);
                iv_checked_female.setSelected(true);
                v_sel_mask_g.setVisibility(View.VISIBLE);
                v_sel_mask_b.setVisibility(View.GONE);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and is called only here; closing through ivClose
                // dismisses without reporting anything.
                if (listener != null) {
                    listener.onConfirm(gender);
                }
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

    /**
     * Stores the starting choice under the same "gender" key that parseBundle reads, then hands
     * the Bundle to showDialog.
     */
    public void showGenderDia(Context context, int gender) {
        Bundle bundle = new Bundle();
        bundle.putInt("gender", gender);
        showDialog(context, bundle);
    }

    public interface OnConfirmListener {
        void onConfirm(int gender);
    }
}
