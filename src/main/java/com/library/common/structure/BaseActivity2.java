package com.library.common.structure;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.rx.RxLifecycleActivity;

/**
 * Activity side of the MVP base: creates the presenter in onCreate through createPresenter() and
 * attaches it with this activity as view (when it implements the view interface) and as lifecycle
 * owner, so the presenter's start() runs once this activity's onCreate has finished.
 * <p>
 * Also measures visits in whole seconds: after onPause, stayDuration is the length of the visit
 * that just ended and pageExistTime the sum of all visits.
 */
public abstract class BaseActivity2<P extends BaseUIPresenter<V>, V extends IBaseView> extends RxLifecycleActivity {

    @Nullable
    protected P presenter;

    private long stayDuration = 0;
    private long pageExistTime = 0;
    private long visitStartTime = 0;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            V view = this instanceof IBaseView ? (V) this : null;
            presenter.attach(view, this);
        }
    }

    /**
     * The presenter of this screen, or null for a screen without one.
     */
    @Nullable
    public abstract P createPresenter();

    @Nullable
    public P getPresenter() {
        return presenter;
    }

    /**
     * The presenter of the given class scoped to this activity: the same instance survives a
     * configuration change.
     */
    public <T extends P> T initPresenter(Class<T> presenterClass) {
        return new ViewModelProvider(this).get(presenterClass);
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public long getPageExistTime() {
        return pageExistTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stayDuration = 0;
        visitStartTime = System.currentTimeMillis() / 1000L;
    }

    @Override
    protected void onPause() {
        long visit = System.currentTimeMillis() / 1000L - visitStartTime;
        stayDuration += visit;
        pageExistTime += visit;
        super.onPause();
    }
}
