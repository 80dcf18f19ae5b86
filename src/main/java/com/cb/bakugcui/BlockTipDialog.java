/*
 * A centered dialog about blocking the user whose id arrives in the Bundle. The text depends on
 * whether a call is in progress. Confirm passes the id to `removeBlackList` on a presenter scoped
 * to this dialog, shows a toast and closes.
 */
package com.cb.bakugcui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.bakugcui.databinding.DialogBlockTipBinding;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.ugc.BlackListPresenter;
import com.library.common.App;
import com.library.common.base.BaseCenterDialog;
import com.library.common.view.CommonToast;

public class BlockTipDialog extends BaseCenterDialog {

    private DialogBlockTipBinding viewBinding;
    /**
     * Replaced in `parseBundle` by the id put there by `showBlockDialog`.
     */
    private String userId = "";
    private BlackListPresenter presenter;


    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // The bundle is used without a null check, so a Bundle must always be supplied.
        userId = bundle.getString("userId");
    }

    @Override
    public float setDialogWidthRate() {
        // A width rate of 0.9 for this dialog.
        return 0.9f;
    }

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        viewBinding = DialogBlockTipBinding.inflate(inflater);
        return viewBinding.getRoot();
    }

    @Override
    public void initView(@Nullable View rootView) {
        // Obtained through `ViewModelProvider` with this dialog as owner, so it shares the
        // dialog's lifecycle.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
    }

    @Override
    public void initData() {
        viewBinding.tvConfirm.setOnClickListener(v -> {
            presenter.removeBlackList(userId);
            CommonToast.makeText().show(R.string.add_blacklist_success);
            dismissDialog();
        });
        viewBinding.tvCancel.setOnClickListener(v -> {
            dismissDialog();
        });
        String agreementDes;
        // During a call `blacklist_tip_2` is used. Otherwise `blacklist_tip_1` gets an HTML font
        // tag around SETTING, which `Html.fromHtml` renders as colored text.
        if (CallingServiceProvider.INSTANCE.isCalling()) {
            agreementDes = App.getContext().getString(R.string.blacklist_tip_2);
        } else {
            agreementDes = App.getContext().getString(R.string.blacklist_tip_1,
                    "<font color=#353BFD>SETTING</font>");
        }
        Spanned spanned = Html.fromHtml(agreementDes);
        viewBinding.contentTv.setText(spanned);
    }

    /**
     * Entry point: wraps the id in a Bundle so `parseBundle` can read it once the dialog is shown.
     */
    public void showBlockDialog(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", id);
        showDialog(context, bundle);
    }

}
