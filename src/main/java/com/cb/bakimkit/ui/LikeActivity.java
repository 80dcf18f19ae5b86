/*
 * Lists liked profiles in a two-column grid with pull-to-refresh and load-more paging. The
 * activity is also the ListStatePresenter's request source and its view. The presenter calls
 * getRequest, which builds the UserRepo request for the current page, and reports back through
 * onDataLoadSuccess, onEmptyView, onNetError and onRequestFinish. The page counter shared by these
 * callbacks decides whether results replace or extend the adapter contents.
 */
package com.cb.bakimkit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakimkit.R;
import com.cb.bakimkit.adapter.LikeAdapter;
import com.cb.bakimkit.databinding.ActivityLikeBinding;
import com.cb.base.BaseActivity;
import com.cb.report.Analytics;
import com.library.common.http.BaseResponse;
import com.library.common.structure.ListStatePresenter;
import com.library.common.structure.ListStateView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.LikeVisitorData;
import com.net.httpworker.repository.UserRepo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LikeActivity extends BaseActivity<ListStatePresenter<LikeVisitorData>,
        ListStateView<LikeVisitorData>> implements OnRefreshLoadMoreListener,
        ListStatePresenter.ListStateRequest<LikeVisitorData>,
        ListStateView<LikeVisitorData> {

    /**
     * One-based page number. Refresh resets it to 1, load-more increments it, and both getRequest
     * and setLikeListData read it.
     */
    private int page = 1;
    private ActivityLikeBinding viewBinding;
    private LikeAdapter likeAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_like;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityLikeBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.text_like);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        likeAdapter = new LikeAdapter(this);
        viewBinding.recyclerView.setAdapter(likeAdapter);
        viewBinding.multipleView.setListener(new MultipleView.ReFreshListener() {
            @Override
            public void doRefresh() {
                viewBinding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // The request source must be set before start, because start builds the request from it.
        getPresenter().setRequest(this);
        getPresenter().start();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().start();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so getRequest sees the new value.
        page++;
        getPresenter().start();
    }

    @Nullable
    @Override
    public ListStatePresenter<LikeVisitorData> createPresenter() {
        // ViewModelProvider keeps the presenter across configuration changes, so paging state
        // survives rotation.
        return new ViewModelProvider(this).get(ListStatePresenter.class);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<LikeVisitorData>> getRequest() {
        return UserRepo.INSTANCE.buildLikeRequest(page);
    }

    @Override
    public int getDataCount() {
        // Gives the presenter the number of items already shown.
        return likeAdapter.getItemCount();
    }

    @Override
    public void onDataLoadSuccess(@Nullable LikeVisitorData resultModel) {
        setLikeListData(resultModel);
    }

    @Override
    public void onEmptyView() {
        viewBinding.multipleView.setNoticeText(R.string.no_content);
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content);
        // The empty state hides the retry button. The network-error state shows it, and it
        // triggers autoRefresh through the MultipleView listener set in initView.
        viewBinding.multipleView.hidenBtn(true);
        viewBinding.multipleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection);
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error);
        viewBinding.multipleView.hidenBtn(false);
        viewBinding.multipleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinish() {
        // Both are finished because one callback serves refresh and load-more alike.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1 through onRefresh, in addition to the
        // initial start in initData.
        viewBinding.refreshLayout.autoRefresh();

        // track Analytics pv event
        Analytics.INSTANCE.track("i_like_page");
    }

    private void setLikeListData(LikeVisitorData entity) {
        if (entity == null) {
            return;
        }
        List<AnchorBean> list = entity.getLikelist();
        // On the first page the adapter is cleared before adding. The status view is hidden only
        // when items arrive, so an empty first page leaves its current state. On later pages an
        // empty result changes nothing.
        if(page == 1) {
            likeAdapter.clear();
            if (list != null && list.size() > 0)
            {
                likeAdapter.addAll(list);
                viewBinding.multipleView.setVisibility(View.GONE);
            }
        }
        else {
            if (list != null && list.size() > 0)
                likeAdapter.addAll(list);
        }
    }
}
