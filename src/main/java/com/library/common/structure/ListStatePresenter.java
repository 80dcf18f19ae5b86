package com.library.common.structure;

import androidx.annotation.Nullable;

import com.library.common.http.BaseModel;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;

import io.reactivex.Observable;

/**
 * Generic presenter of a paged list: start() runs the request that the screen builds (so the
 * screen keeps its own page number) and reports the outcome to the ListStateView.
 */
public class ListStatePresenter<T> extends BaseUIPresenter<ListStateView<T>> {

    /**
     * Supplies the request for the current page and the number of items already shown.
     */
    public interface ListStateRequest<T> {
        Observable<BaseResponse<T>> getRequest();

        int getDataCount();
    }

    private final BaseModel model = new BaseModel();

    @Nullable
    private ListStateRequest<T> mRequest;

    @Nullable
    public ListStateRequest<T> getRequest() {
        return mRequest;
    }

    public void setRequest(@Nullable ListStateRequest<T> request) {
        this.mRequest = request;
    }

    /**
     * Loads one page. Without a request set, or when it builds no observable, nothing happens.
     * The empty and error views are chosen from the request's item count after the load, so a
     * failed load-more keeps the items already shown.
     */
    @Override
    public void start() {
        ListStateRequest<T> current = mRequest;
        if (current == null) {
            return;
        }
        Observable<BaseResponse<T>> observable = current.getRequest();
        if (observable == null) {
            return;
        }
        model.doRequestOnListener(observable, getLifecycle(), new BaseObserver<T>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<T> response) {
                ListStateView<T> view = getView();
                if (view == null) {
                    return;
                }
                view.onDataLoadSuccess(response == null ? null : response.getData());
                view.onRequestFinish();
                ListStateRequest<T> r = mRequest;
                if (r != null && r.getDataCount() <= 0) {
                    view.onEmptyView();
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                ListStateView<T> view = getView();
                if (view == null) {
                    return;
                }
                view.onDataLoadSuccess(null);
                view.onRequestFinish();
                ListStateRequest<T> r = mRequest;
                if (r != null && r.getDataCount() <= 0) {
                    view.onNetError();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        mRequest = null;
    }
}
