/*
 * Lists the user's call records page by page, with pull-to-refresh and load-more. initData starts
 * an automatic refresh, which calls onRefresh. onRefresh and onLoadMore set the shared page
 * counter and call getCallLogs, whose result goes to setCallogsData on success or setOnNetError on
 * failure. Page 1 replaces the list and may show the overlay view for the empty or error state,
 * while later pages append. Tapping the overlay retries through initData and hides it.
 */
package com.cb.bakmineui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cb.bakmineui.R$drawable;
import com.cb.bakmineui.R$layout;
import com.cb.bakmineui.R$string;
import com.cb.bakmineui.adapter.CallLogsAdapter;
import com.cb.bakmineui.databinding.ActivityCallLogsBinding;
import com.cb.base.BaseActivity;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.CallRecord;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.repository.UserRepo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CallLogsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * One-based page of the next request. setCallogsData and setOnNetError read it when the
     * response arrives, to decide between replacing and appending.
     */
    private int page = 1;
    private CallLogsAdapter callLogsAdapter;
    private ActivityCallLogsBinding viewBinding;
    /**
     * Codes passed to setNetErrorOrEmptyView; any value other than ERROR selects the empty view.
     */
    private final int ERROR = 100;
    private final int EMPTY = 101;

    @Override
    public int getLayoutResId() {
        return R$layout.activity_call_logs;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityCallLogsBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R$string.mine_call_log);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        callLogsAdapter = new CallLogsAdapter(this);
        viewBinding.recyclerView.setAdapter(callLogsAdapter);
        viewBinding.multipleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry goes through autoRefresh, so it restarts from page 1.
                initData();
                viewBinding.multipleView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        viewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; setOnNetError steps it back if this page fails.
        page++;
        getCallLogs();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getCallLogs();
    }

    /**
     * 通话记录
     */
    private void getCallLogs() {
        UserRepo.INSTANCE.callLogs(this, page, new BaseObserver<CallRecordData>() {
            @Override
            public void onSuccess(BaseResponse<CallRecordData> t) {
                setCallogsData(t.getData());
            }
            @Override
            public void onFailure(Throwable e) {
                setOnNetError();
            }
        });
    }

    /**
     * 设置列表数据
     */
    private void setCallogsData(CallRecordData data) {
        // A null response body and a null or empty record list are handled the same way.
        List<CallRecord> records = data == null ? null : data.getRecords();
        if (page == 1) {
            // The first page replaces everything. An empty first page leaves the list empty and
            // shows the empty view with its retry button hidden.
            if (records != null && records.size() > 0) {
                callLogsAdapter.clear();
                callLogsAdapter.addAll(records);
            } else {
                callLogsAdapter.clear();
                setNetErrorOrEmptyView(EMPTY);
            }
            viewBinding.refreshLayout.finishRefresh();
        } else {
            // On later pages, an empty result marks the end of the data. For example, page 4
            // returning no rows shows the no-more-data footer instead of appending.
            if (records != null && records.size() > 0) {
                viewBinding.refreshLayout.finishLoadMore();
                callLogsAdapter.addAll(records);
            } else {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void setOnNetError() {
        // A failed first page clears the list and shows the error view with a retry button. A
        // failed later page stops the spinner, keeps the rows already loaded and steps page back
        // so the next load-more asks for the same page again.
        if (page == 1) {
            viewBinding.refreshLayout.finishRefresh();
            callLogsAdapter.clear();
            setNetErrorOrEmptyView(ERROR);
        } else {
            viewBinding.refreshLayout.finishLoadMore();
            page--;
        }
        // The toast is shown for both first-page and later-page failures.
        CommonToast.makeText().show(R$string.net_error);
    }

    /**
     * Fills the overlay with the text, image and button visibility for the chosen state and shows
     * it; the overlay's click listener hides it again on retry.
     */
    private void setNetErrorOrEmptyView(int isError) {
        if (isError == ERROR) {
            viewBinding.multipleView.setNoticeText(R$string.refresh_error);
            viewBinding.multipleView.setImageViewResource(R$drawable.icon_net_error);
            viewBinding.multipleView.hidenBtn(false);
        } else {
            viewBinding.multipleView.setNoticeText(R$string.text_no_data);
            viewBinding.multipleView.setImageViewResource(R$drawable.icon_no_content);
            viewBinding.multipleView.hidenBtn(true);
        }
        viewBinding.multipleView.setVisibility(View.VISIBLE);
    }

}
