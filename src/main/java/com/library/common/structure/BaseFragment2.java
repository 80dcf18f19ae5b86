package com.library.common.structure;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.base.BaseFragment;

/**
 * Fragment side of the MVP base. The presenter is created in onCreate, so it is there from
 * initView on, and attached once the view exists (after initView), with this fragment as view
 * (when it implements the view interface) and as lifecycle owner: its start() runs then, and its
 * onDetach() when this fragment is destroyed.
 * <p>
 * Also measures visits in whole seconds: after onPause, stayDuration is the length of the visit
 * that just ended and pageExistTime the sum of all visits.
 */
public abstract class BaseFragment2<P extends BaseUIPresenter<V>, V extends IBaseView> extends BaseFragment {

    @Nullable
    protected P presenter;

    private long stayDuration = 0;
    private long pageExistTime = 0;
    private long visitStartTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            V baseView = this instanceof IBaseView ? (V) this : null;
            presenter.attach(baseView, this);
        }
    }

    /**
     * The presenter of this fragment, or null for a fragment without one.
     */
    @Nullable
    public abstract P createPresenter();

    @Nullable
    public P getPresenter() {
        return presenter;
    }

    /**
     * The presenter of the given class scoped to this fragment.
     */
    public <T extends P> T initPresenter(Class<T> presenterClass) {
        return new ViewModelProvider(this).get(presenterClass);
    }

    /**
     * Whether this fragment registers on EventBus when its view is created; set it in initView.
     */
    public boolean getNeedEventBus() {
        return isNeedEventBus;
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.isNeedEventBus = needEventBus;
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public long getPageExistTime() {
        return pageExistTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        stayDuration = 0;
        visitStartTime = System.currentTimeMillis() / 1000L;
    }

    @Override
    public void onPause() {
        long visit = System.currentTimeMillis() / 1000L - visitStartTime;
        stayDuration += visit;
        pageExistTime += visit;
        super.onPause();
    }
}
