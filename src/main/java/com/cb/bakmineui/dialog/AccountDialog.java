/*
 * Centered dialog that shows the user's id and password and lets each be copied to the clipboard.
 * initData reuses a PwdData already held in the field, or else requests it from the user
 * repository; the success callback stores the result in that field and renders it through
 * setPwdData. The two copy buttons read the same field, so they do nothing until data has arrived.
 * doShow opens the dialog with no argument bundle, and parseBundle reads nothing.
 */
package com.cb.bakmineui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakmineui.R;
import com.library.common.base.BaseCenterDialog;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.PwdData;
import com.net.httpworker.repository.UserRepo;

public class AccountDialog extends BaseCenterDialog {
    private TextView tv_user_id, tv_user_pwd;
    /**
     * Null until the account request succeeds; once it is set, initData on the same instance
     * renders it instead of requesting again.
     */
    private PwdData pwdData;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_account_info, parent, false);
    }

    @Override
    public void initView(@NonNull View root) {
        tv_user_id = root.findViewById(R.id.tv_user_id);
        tv_user_pwd = root.findViewById(R.id.tv_user_pwd);
        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        root.findViewById(R.id.tv_copy_uid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against taps that come before the request returns or after it failed.
                if (pwdData == null) {
                    return;
                }
                // String.valueOf turns the id into text before it is copied.
                copyAccountInfo(String.valueOf(pwdData.getId()));
            }
        });
        root.findViewById(R.id.tv_copy_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pwdData == null) {
                    return;
                }
                copyAccountInfo(pwdData.getPwd());
            }
        });
    }

    @Override
    public void initData() {
        if (pwdData == null) {
            getAccountPwd();
        } else {
            setPwdData(pwdData);
        }
    }

    private void copyAccountInfo(String text) {
        // The clip label is empty; only the text is used when pasting.
        ClipData mClipData = ClipData.newPlainText("", text);
        // Clicks reach this point only while the dialog's view is shown.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(mClipData);
        CommonToast.makeText().show(R.string.copied);
    }

    private void getAccountPwd() {
        UserRepo.INSTANCE.accountPwd(requireActivity(), new BaseObserver<PwdData>() {

            @Override
            public void onFailure(Throwable e) {
                CommonToast.makeText().show(R.string.net_error);
            }

            @Override
            public void onSuccess(BaseResponse<PwdData> data) {
                // An unsuccessful response leaves pwdData null and the text views unchanged, and
                // shows no toast, unlike onFailure.
                if (data.isSuccess()) {
                    pwdData = data.getData();
                    setPwdData(pwdData);
                }
            }
        });
    }

    private void setPwdData(PwdData pwdData) {
        // The response can arrive after the dialog has been detached; there is then no context,
        // and nothing is rendered.
        if (getContext() == null) {
            return;
        }
        if (pwdData == null) {
            return;
        }
        // Each line is formatted from a string resource with one argument; the id is concatenated
        // to an empty string to pass it as text, so id 1024 becomes "1024".
        tv_user_id.setText(getContext().getString(R.string.user_id, "" + pwdData.getId()));
        tv_user_pwd.setText(getContext().getString(R.string.password, pwdData.getPwd()));
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
    }

    public void doShow(Context context) {
        this.showDialog(context, null);
    }
}
