/*
 * Base fragment that inflates a subclass-supplied layout and passes the root to initViewBinding.
 * Once the view exists, it runs initView and then the optional EventBus registration. initData is
 * deferred to the first onResume. onDestroy undoes the EventBus registration and cancels the
 * lazily created coroutine scope.
 */
package com.library.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.library.common.rx.RxLifecycleFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends RxLifecycleFragment implements BaseHelperInit {

    public boolean isNeedEventBus = false;
    private boolean isFirstLoad = true;
    private CoroutineScope scope;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 skips inflation, so initViewBinding receives null and the fragment has
        // no view.
        View rootView = null;
        int layoutResID = getLayoutResId();
        if (layoutResID != 0) {
            rootView = inflater.inflate(layoutResID, container, false);
        }
        initViewBinding(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // isNeedEventBus must be true before this point for registration to happen; the
        // isRegistered check keeps register from running twice.
        registerEventBus();
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract int getLayoutResId();

    public abstract void initData();

    public void registerEventBus() {
        if (isNeedEventBus && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        if (isNeedEventBus)
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
            scope = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initData only on the first resume; later resumes skip it, and isInit reports true
        // from then on.
        if (isFirstLoad) {
            isFirstLoad = false;
            initData();
        }
    }

    public boolean isInit() {
        return !isFirstLoad;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates a MainScope on the first request and reuses it until onDestroy cancels and clears
     * it.
     */
    public CoroutineScope getScope() {
        if (scope == null) {
            scope = CoroutineScopeKt.MainScope();
        }
        return scope;
    }
}
