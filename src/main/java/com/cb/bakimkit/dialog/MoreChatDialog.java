/*
 * Offers a bottom sheet of chat actions for one peer: delete the conversation, block or unblock,
 * report, or cancel. showDialog puts the peer id into a bundle, and parseBundle reads it back.
 * initData then asks UserModel whether the peer is blocked and relabels the block row. Clicks go
 * through onClick, which notifies the optional MoreChatListener and closes the sheet.
 */
package com.cb.bakimkit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakimkit.R;
import com.cb.router.provider.UGCServiceProvider;
import com.library.common.base.BaseBottomDialog;
import com.net.httpworker.entity.Block;
import com.net.httpworker.model.UserModel;

public class MoreChatDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * parseBundle replaces this default with the bundle value, which Bundle.getString gives as
     * null if the "peerId" key is absent.
     */
    private String peerId = "";
    private MoreChatListener listener;
    private UserModel userModel = new UserModel();
    /**
     * Holds the last known block state. It stays false, showing the add-to-blacklist label, until
     * the initData callback reports otherwise.
     */
    private boolean block = false;
    private TextView addBlackTv;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if(bundle != null) {
            peerId = bundle.getString("peerId");
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_chat_more_layout, viewGroup, false);
    }

    @Override
    public void initView(@NonNull View view) {
        view.findViewById(R.id.tv_delete).setOnClickListener(MoreChatDialog.this);
        addBlackTv = view.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(MoreChatDialog.this);
        view.findViewById(R.id.tv_report).setOnClickListener(MoreChatDialog.this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(MoreChatDialog.this);
    }

    @Override
    public void initData() {
        userModel.userIsBlock(peerId, new UserModel.BlockCallback() {
            @Override
            public void onResult(@Nullable Block bean) {
                // A null result keeps the previous block value, so the label still gets set from
                // the cached state.
                if(bean != null) {
                    block = bean.block;
                }
                int text = block ? R.string.remove_blacklist : R.string.add_to_blacklist;
                addBlackTv.setText(text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.add_black) {
            pullBlack();
        } else if(vId == R.id.tv_delete) {
            if(null != listener) {
                listener.deleteConversation(peerId);
            }
            dismiss();
        } else if(vId == R.id.tv_report) {
            if(null != listener) {
                listener.reportUser(peerId);
            }

            // The report dialog opens whether or not a listener is set; the listener call above is
            // only a notification.
            UGCServiceProvider.INSTANCE.showReportDialog(getContext(), 2, peerId);
            dismiss();
        } else if(vId == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void pullBlack() {
        // If the peer is currently blocked, blockUser is called and the state it returns goes to
        // the listener. Otherwise the flow is handed to the shared block dialog, and this sheet
        // closes at once.
        if(block) {
            userModel.blockUser(peerId, new UserModel.BlockCallback() {
                @Override
                public void onResult(@Nullable Block bean) {
                    if(null != bean && listener != null) {
                        listener.pullBlack(peerId, bean.block);
                    }
                    // The dialog closes even when the callback result is null, but the listener is
                    // told only when a result arrives.
                    dismissDialog();
                }
            });
        } else {
            UGCServiceProvider.INSTANCE.showBlockDialog(getContext(), peerId);
            dismissDialog();
        }
    }

    public void setListener(MoreChatListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same "peerId" key that parseBundle reads, so the two must stay in step.
     */
    public void showDialog(Context context, String peerId) {
        Bundle bundle = new Bundle();
        bundle.putString("peerId", peerId);
        showDialog(context, bundle);
    }

    public interface MoreChatListener {
        void reportUser(String userId);
        void deleteConversation(String userId);
        void pullBlack(String userId, boolean block);
    }
}
