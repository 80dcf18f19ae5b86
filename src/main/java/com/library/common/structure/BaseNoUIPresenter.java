package com.library.common.structure;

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
}
