package com.library.common.structure;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter for screens without a view interface: results go out through LiveData. start() and
 * onDetach() do nothing unless overridden.
 */
public abstract class BaseNoUIPresenter extends BaseUIPresenter<IBaseView> {

    @Override
    public void start() {
    }

    @Override
    public void onDetach() {
    }

    /** Follows owner's lifecycle with no view: start() runs on its ON_CREATE. */
    public void attachLifeCycle(LifecycleOwner owner) {
        attach(null, owner);
    }
}
