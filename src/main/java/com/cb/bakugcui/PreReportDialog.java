/*
 * Offers a bottom sheet with three actions for one peer: toggle the block state, open
 * ReportDialog, or cancel. showDialog packs peerId and scenes into a Bundle that parseBundle reads
 * back; initData then asks BlackListPresenter whether the peer is blocked and labels the block
 * button from the answer. pullBlack branches on that cached state.
 */
package com.cb.bakugcui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseBottomDialog;
import com.library.common.view.CommonToast;

/**
 * 举报
 */
public class PreReportDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView addBlackTv;
    private BlackListPresenter presenter;

    /**
     * parseBundle replaces this with getString, which gives null when no peerId was put in the
     * Bundle.
     */
    private String peerId = "";
    private boolean block = false;
    //report scene passed on to ReportDialog, default:1
    private int scenes = 1;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            peerId = bundle.getString("peerId");
            scenes = bundle.getInt("scenes", 1);
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_prereport_layout, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
        addBlackTv = rootView.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(this);
        rootView.findViewById(R.id.tv_report).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The lookup answers through a callback; a null answer keeps the previous value, false
        // before the first answer, and the label is set either way.
        presenter.userIsBlack(peerId, block -> {
            if (block != null) {
                this.block = block.block;
            }
            int res = this.block ? R.string.remove_blacklist : R.string.add_to_blacklist;
            addBlackTv.setText(res);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_black) {
            pullBlack();
        } else if (id == R.id.tv_report) {
            ReportDialog reportDialog = new ReportDialog();
            // The scene and peer are passed on unchanged, and this sheet closes right after
            // opening the report dialog.
            reportDialog.showReportDialog(getContext(), scenes, peerId);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void pullBlack() {
        // When blocked, removal is requested and the success toast is shown at once; otherwise the
        // block confirmation is handed to BlockTipDialog, and the sheet closes in both cases.
        if (block) {
            presenter.removeBlackList(peerId);
            CommonToast.makeText().show(R.string.remove_blacklist_success);
        } else {
            BlockTipDialog blockTipDialog = new BlockTipDialog();
            blockTipDialog.showBlockDialog(getContext(), peerId);
        }
        dismissDialog();
    }

    public void showDialog(Context context, int scenes, String peerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("scenes", scenes);
        bundle.putString("peerId", peerId);
        showDialog(context, bundle);
    }
}
