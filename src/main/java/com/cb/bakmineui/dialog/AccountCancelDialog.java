/*
 * Centered confirmation dialog that deletes the signed-in account, but only after the user ticks a
 * check box. Clicks from the check box, the cancel text and the confirm text all go through one
 * onClick. Confirm reads the check box's selected state and either shows a reminder toast or sends
 * the repository's destroy request. On a successful response the dialog logs out through the
 * account service provider and closes; a failed or unsuccessful response leaves it open with a
 * network error toast.
 */
package com.cb.bakmineui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakmineui.R;
import com.cb.router.provider.AccountServiceProvider;
import com.library.common.base.BaseCenterDialog;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.repository.UserRepo;

public class AccountCancelDialog extends BaseCenterDialog implements View.OnClickListener {

    private ImageView ivCheck;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_account_cancel, parent, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
    }

    @Override
    public void initView(@Nullable View view) {
        // Outside taps do not dismiss the dialog, so the user has to answer it through the cancel
        // or confirm text.
        setDialogCanceledOnTouchOutside(false);
        ivCheck = view.findViewById(R.id.iv_check);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Starts unticked, so confirm is refused until the user taps the check box at least once.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            // Flips the selected state in place; this state is the only record of consent that
            // confirm reads.
            v.setSelected(!v.isSelected());
        } else if (id == R.id.tv_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            if (ivCheck.isSelected()) {
                cancelAccount();
            } else {
                CommonToast.makeText().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    private void cancelAccount() {
        // requireActivity throws if the dialog is no longer attached to an activity when the
        // request is sent.
        UserRepo.INSTANCE.destroyAccount(requireActivity(), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // A delivered response can still carry a failed result, which gets the same
                // network error toast as onFailure and keeps the dialog open.
                if (baseResponse.isSuccess()) {
                    AccountServiceProvider.INSTANCE.logout(getContext());
                    dismissDialog();
                } else {
                    CommonToast.makeText().show(R.string.net_error);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }
}
