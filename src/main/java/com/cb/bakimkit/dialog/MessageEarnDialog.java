/*
 * Shows a centered dialog with up to three tip lines and a confirm button, which is the only way
 * to close it. The caller sets the tip list before the view is built, and initView copies it into
 * the three text views.
 */
package com.cb.bakimkit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakimkit.R;
import com.library.common.base.BaseCenterDialog;

import java.util.List;

public class MessageEarnDialog extends BaseCenterDialog {
    /**
     * Read only in initView, so it must be set through setListTips before the dialog view is
     * created; later changes do not refresh the text.
     */
    private List<String> listTips;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_message_earn, viewGroup, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.88f;
    }

    @Override
    public float setDialogHeightRate() {
        return 420f;
    }

    @Override
    public void initView(@NonNull View view) {
        // Back press and outside touches are both disabled, so the confirm button's dismissDialog
        // is the only exit.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        TextView tvTips1 = view.findViewById(R.id.tv_tips_1);
        TextView tvTips2 = view.findViewById(R.id.tv_tips_2);
        TextView tvTips3 = view.findViewById(R.id.tv_tips_3);
        // A null or short list leaves the remaining text views with their layout text. For
        // example, a list of size 2 fills tips 1 and 2 only, and any entries past the third are
        // ignored.
        if(listTips != null){
            if(listTips.size()> 0){
                tvTips1.setText(listTips.get(0));
            }
            if(listTips.size()> 1){
                tvTips2.setText(listTips.get(1));
            }
            if(listTips.size()> 2){
                tvTips3.setText(listTips.get(2));
            }
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {

    }
    public List<String> getListTips() {
        return listTips;
    }

    public void setListTips(List<String> listTips) {
        this.listTips = listTips;
    }
}
