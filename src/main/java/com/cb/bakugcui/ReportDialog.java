/*
 * Centered dialog where the user picks a reason to report another user. showReportDialog packs the
 * report type and target user id into a Bundle. parseBundle reads them back and builds six fixed
 * reasons, and initView lists them through ReportAdapter. Confirm passes type, selected reason and
 * user id to CommonModel.report, shows a success toast and dismisses. commonModel is created in
 * initData with the dialog's lifecycle and must exist before confirm is tapped.
 */
package com.cb.bakugcui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseCenterDialog;
import com.library.common.view.CommonToast;
import com.net.httpworker.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BaseCenterDialog {


    private List<String> mList = null;

    /**
     * Used when the bundle has no "type" entry.
     */
    private int type = 1;  // 举报类型

    private CommonModel commonModel;
    private String userId = "";  // 被举报人ID


    @Override
    public float setDialogWidthRate() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void parseBundle(@Nullable Bundle savedInstanceState) {
        mList = new ArrayList<>();
        mList.add("Advertising");
        mList.add("Harass me");
        mList.add("Copycat");
        mList.add("Illegal or criminal");
        mList.add("Sexual hint");
        mList.add("Other");

        // The bundle here is the one built by showReportDialog. Reading it with no null check
        // means the dialog must be shown with a non-null bundle.
        type = savedInstanceState.getInt("type", 1);
        userId = savedInstanceState.getString("userId");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_report_layout, container,false);
    }

    @Override
    public void initView(@NonNull View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReportAdapter reportAdapter = new ReportAdapter(getContext());
        recyclerView.setAdapter(reportAdapter);
        // Reasons keep their insertion order, so "Advertising" at index 0 is preselected.
        reportAdapter.addAll(mList);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and dismiss follow the report call directly; no result from it is
                // checked here.
                commonModel.report(type,reportAdapter.getContent(),userId);
                CommonToast.makeText().show("Report success");
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {
        commonModel = new CommonModel(getLifecycle());
    }

    /**
     * Wraps the report type and reported user id in a Bundle so parseBundle can read them back
     * under the same keys.
     */
    public void showReportDialog(Context context,int _type,String _userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",_type);
        bundle.putString("userId",_userId);
        showDialog(context, bundle);
    }



}
