/*
 * Loads the home list of anchors page by page, together with two ad slots that are fetched through
 * the same `getAd` call. `refresh` resets the page to 1 and starts all three requests. `loadMore`
 * starts only the next anchor page. A failed anchor load moves `page` back one step. The caller
 * sets `request`, and its `dataCount` decides whether an empty or error state is shown. Ad results
 * go to `adLiveData` and `gameLiveData` instead of the view.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.model.CommonModel
import com.net.httpworker.model.HomeModel

class PopularPresenter : BaseUIPresenter<ListStateView<AnchorListData>>() {
    /**
     * Read only inside the anchor callbacks to get `dataCount`, and cleared in `onDetach`; while
     * it is null, neither the empty view nor the error view is ever shown.
     */
    var request: ListStatePresenter.ListStateRequest<AnchorListData>? = null
    private val homeModel by lazy { HomeModel(lifecycle) }
    private val commonModel by lazy { CommonModel(lifecycle) }

    override fun onDetach() {
        request = null
    }

    override fun start() {
    }

    /**
     * 1-based page number that `getAnchorList` reads when it sends the request, so it must be set
     * before each call.
     */
    var page = 1


    fun refresh(category: Int, country_code: String) {
        page = 1
        getAnchorList(category, country_code)
        getAdList()
        getGameList()
    }

    fun loadMore(category: Int, country_code: String) {
        // Incremented before the request, for example from 2 to 3; if that load fails, `onFailure`
        // puts it back to 2, so the next `loadMore` asks for page 3 again.
        page++
        getAnchorList(category, country_code)
    }

    private fun getAnchorList(category: Int, country_code: String) {
        homeModel.getAnchorListByLanguage(page, category, country_code, null, object : BaseObserver<AnchorListData?>() {
            override fun onSuccess(response: BaseResponse<AnchorListData?>?) {
                view?.onDataLoadSuccess(response?.data)
                view?.onRequestFinish()
                request?.let {
                    // The empty view is shown only when no items are held at all, so an empty
                    // later page leaves the rows already loaded on screen.
                    if (it.dataCount <= 0) view?.onEmptyView()
                }
            }

            override fun onFailure(e: Throwable?) {
                // The `page > 1` guard stops a failed refresh from dropping `page` to 0.
                if (page > 1) page--
                view?.onDataLoadSuccess(null)
                view?.onRequestFinish()
                request?.let {
                    // The network error replaces the list only when nothing has been loaded; a
                    // failed load-more just ends the loading state.
                    if (it.dataCount <= 0) view?.onNetError()
                }
            }
        })
    }

    /**
     * 广告
     */
    val adLiveData: MutableLiveData<AdsData?> by lazy {
        MutableLiveData<AdsData?>()
    }

    fun getAdList() {
        // Uses slot argument 5, where `getGameList` uses 6 on the same `getAd` call.
        commonModel.getAd(5, object : BaseObserver<AdsData?>() {
            override fun onSuccess(response: BaseResponse<AdsData?>?) {
                adLiveData.value = response?.data
            }

            override fun onFailure(e: Throwable?) {
                // Posting null on failure lets observers clear any ad shown earlier.
                adLiveData.value = null
            }
        })
    }


    /**
     * 游戏入口
     */
    val gameLiveData: MutableLiveData<AdsBean?> by lazy {
        MutableLiveData<AdsBean?>()
    }

    fun getGameList() {
        commonModel.getAd(6, object : BaseObserver<AdsData?>() {
            override fun onSuccess(response: BaseResponse<AdsData?>?) {
                // Keeps only the first entry; a null or empty list posts null.
                gameLiveData.value = response?.data?.list?.firstOrNull()
            }

            override fun onFailure(e: Throwable?) {
                gameLiveData.value = null
            }
        })
    }
}
