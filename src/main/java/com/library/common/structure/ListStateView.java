package com.library.common.structure;

import androidx.annotation.Nullable;

/**
 * View of a paged list driven by {@link ListStatePresenter}.
 */
public interface ListStateView<T> extends IBaseView {

    /**
     * A loaded page; null when the request failed or returned no data.
     */
    void onDataLoadSuccess(@Nullable T data);

    /**
     * Every request ends here, after onDataLoadSuccess: stop refresh and load-more indicators.
     */
    void onRequestFinish();

    /**
     * The request succeeded but the list holds nothing.
     */
    void onEmptyView();

    /**
     * The request failed while the list holds nothing.
     */
    void onNetError();
}
