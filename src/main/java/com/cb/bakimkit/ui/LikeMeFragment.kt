/*
 * Shows a two-column grid of people who liked the user, loaded page by page through a list
 * presenter, and turns taps on that list into a pay request. A refresh resets page to 1, reloads
 * the VIP flag and restarts the presenter. Load-more asks for loadedPage + 1, and event 9016
 * restarts from page 1 without reloading the flag. Results come back through onDataLoadSuccess,
 * onEmptyView, onNetError and onRequestFinish, and loaded data sets the adapter's total, the
 * parent's count and the pay button's visibility. A failed pay request's error code picks a store
 * dialog, and closing some of those dialogs may show an interstitial ad.
 */
package com.cb.bakimkit.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.LikeMeAdapter
import com.cb.bakimkit.databinding.FragmentLikeMeBinding
import com.cb.report.Analytics
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.event.bus.ZEvent
import com.library.common.IChargeErrorAction
import com.library.common.ext.gone
import com.library.common.ext.parseChargeCode
import com.library.common.ext.visible
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.net.httpworker.repository.UserRepo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***
 * comment: 喜欢我的
 **/
class LikeMeFragment : BaseFragment2<ListStatePresenter<LikeVisitorData>, ListStateView<LikeVisitorData>>(), OnRefreshLoadMoreListener, ListStatePresenter.ListStateRequest<LikeVisitorData>, ListStateView<LikeVisitorData> {

    private lateinit var viewBinding: FragmentLikeMeBinding
    /**
     * Page the next request asks for; 1 marks a fresh list, which makes setLikeListData clear the
     * adapter before adding.
     */
    private var page: Int = 1
    /**
     * Last page whose response carried data. It is set only in onDataLoadSuccess, so if a
     * load-more returns null data it stays put and the next load-more asks for the same page
     * again, e.g. loadedPage 2 gives page 3 twice.
     */
    private var loadedPage: Int = 1
    /**
     * Null until userInfo answers. The adapter gets false for null, but the button test isVip ==
     * false is false for null, so the pay button stays hidden until the flag arrives.
     */
    private var isVip: Boolean? = null

    /**
     * Built on first use with requireActivity, so the first access must happen while the fragment
     * is attached or requireActivity throws IllegalStateException.
     */
    private val likeMeAdapter by lazy {
        LikeMeAdapter(requireActivity())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_like_me

    override fun initView(savedInstanceState: Bundle?) {
        needEventBus = true
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val manager = GridLayoutManager(requireContext(), 2)
        // Position 0 takes both columns and every other item takes one, so items from position 1
        // on pair up two per row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    2
                } else {
                    1
                }
            }
        }
        viewBinding.recyclerView.layoutManager = manager
        viewBinding.recyclerView.adapter = likeMeAdapter
        // Retry goes through autoRefresh, so it follows the same onRefresh path as a pull.
        viewBinding.multipleView.setListener {
            viewBinding.refreshLayout.autoRefresh()
        }

        // Starts the first load; autoRefresh calls onRefresh through the listener set above.
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun initViewBinding(view: View?) {
        // viewBinding is lateinit, so it must be assigned here before initView or initData read
        // it; a null view leaves it unset and later access throws.
        view?.run {
            viewBinding = FragmentLikeMeBinding.bind(this)
        }
    }

    override fun initData() {
        // Sets the pay source for this button's flow and tracks the click.
        viewBinding.tvSeeWhoLikeU.setOnClickListener {
            requestPay()
            setPaySource()
            Analytics.track("click_like_me")
        }
        // Taps routed from the adapter take the same pay flow, with the source set first.
        likeMeAdapter.setListener {
            setPaySource()
            requestPay()
        }
    }

    private fun setPaySource() {
        // Read, change and write back, so the other fields of the shared pay event value are kept
        // while only order_source changes.
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "click_like_me"
        setPayEventValue(payEventValue)
    }

    private fun requestPay() {
        // A response that reports failure hands its error code to parseErrorCode, which chooses
        // what the user sees next.
        UserRepo.blurPay(requireActivity(), object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {
                data?.run {
                    if (!isSuccess) {
                        parseErrorCode(errorCode)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    /**
     * parseChargeCode routes the code to one of these callbacks. Each store dialog that has a
     * close callback passes its own code to checkShowPayAd, so the ad check can tell which dialog
     * was closed.
     */
    private fun parseErrorCode(errorCode: String) {
        errorCode.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
                StoreServiceProvider.showNewUserDialog(requireContext(), 10, object : IStoreCallback {
                    override fun goCharge(product: Product) {

                    }

                    override fun closeDialog() {
                        checkShowPayAd("8301")
                    }
                })
            }

            override fun onFirstChargeVip() {
                StoreServiceProvider.showFirstChargeVipDialog(requireContext(), 10, object : IStoreCallback {
                    override fun goCharge(product: Product) {

                    }

                    override fun closeDialog() {
                        checkShowPayAd("8002")
                    }
                })
            }

            override fun onVipCharge() {
                StoreServiceProvider.showVipChargeDialog(requireContext(), 10, object : IStoreCallback {
                    override fun goCharge(product: Product) {

                    }

                    override fun closeDialog() {
                        checkShowPayAd("8001")
                    }
                })
            }

            override fun onDiamondCharge() {
                StoreServiceProvider.showCoinChargeDialog(requireContext(), 10, object : IStoreCallback {
                    override fun goCharge(product: Product) {

                    }

                    override fun closeDialog() {
                        checkShowPayAd("8101")
                    }
                })
            }

            override fun onViewAdVipDialog() {

            }

            override fun onViewAdCoinDialog() {

            }

            // Same dialog as onADCardCharge, with only the boolean flag differing.
            override fun onCardCharge() {
                StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, null)
            }

            override fun onADCardCharge() {
                StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, null)
            }

            override fun onInsufficientBalance(code: String) {
                // The received code is passed through unchanged.
                StoreServiceProvider.showPayInsufficientDialog(requireContext(), code)
            }

            override fun onWillingVipCharge() {
                StoreServiceProvider.showVipWillingDialog(requireContext(), 10, object : IStoreCallback {
                    override fun goCharge(product: Product) {

                    }

                    override fun closeDialog() {
                        checkShowPayAd("8401")
                    }
                })
            }

            override fun onWillingDiamondCharge() {
                StoreServiceProvider.showDiamondWillingDialog(requireContext(), 10, object : IStoreCallback {
                    override fun goCharge(product: Product) {

                    }

                    override fun closeDialog() {
                        checkShowPayAd("8402")
                    }
                })
            }

            override fun onVipLimit() {

            }

            override fun onElse() {

            }
        })
    }

    /**
     * ViewModelProvider keys by raw class, and generics are erased at runtime, so the cast to the
     * typed presenter cannot be checked. The ViewModel is scoped to this fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ListStatePresenter<LikeVisitorData> {
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<LikeVisitorData>
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 makes setLikeListData replace the list instead of appending. setRequest is called
        // again so the presenter uses this fragment's getRequest.
        page = 1
        refreshUserData()
        presenter?.run {
            setRequest(this@LikeMeFragment)
            start()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Set before start() so getRequest asks for the page after the last one loaded.
        page = loadedPage + 1
        presenter?.start()
    }

    override fun getRequest(): Observable<BaseResponse<LikeVisitorData?>?> {
        // Reads page when the presenter builds the request, so page must be set before start().
        return UserRepo.buildAnchorLikeRequest(page)
    }

    fun refreshUserData() {
        // Runs alongside the list request; if the list answers first, setLikeListData still sees
        // the old isVip value.
        UserRepo.userInfo(null, object : BaseObserver<UserData?>() {
            override fun onSuccess(data: BaseResponse<UserData?>?) {
                data?.run {
                    isVip = this.data?.isIs_vip_flag
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    override fun getDataCount(): Int {
        // One adapter item is not a loaded entry, e.g. 21 adapter items report 20; this matches
        // the full-width item at position 0.
        return likeMeAdapter.itemCount - 1
    }

    override fun onDataLoadSuccess(data: LikeVisitorData?) {
        // Null data leaves loadedPage and the list unchanged.
        data?.run {
            loadedPage = page
            setLikeListData(data)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.track("im_list_page", mutableMapOf<String, Any>(
                "list_name" to "like_me",
        ))
    }

    override fun onPause() {
        super.onPause()
        Analytics.track("left_im_list_page", mutableMapOf<String, Any>(
                "stay_duration" to stayDuration
                , "list_name" to "like_me"
        ))
    }

    /**
     * hidenBtn(true) hides the notice view's button when there is simply no content.
     */
    override fun onEmptyView() {
        viewBinding.multipleView.run {
            setNoticeText(R.string.no_content)
            setImageViewResource(R.drawable.icon_no_content)
            hidenBtn(true)
            visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the empty state, the button stays shown for a network error.
     */
    override fun onNetError() {
        viewBinding.multipleView.run {
            setNoticeText(R.string.like_page_lost_connection)
            setImageViewResource(R.drawable.icon_net_error)
            hidenBtn(false)
            visibility = View.VISIBLE
        }
    }

    override fun onRequestFinish() {
        // Both are finished because the same callback ends a refresh and a load-more.
        viewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun setLikeListData(data: LikeVisitorData) {
        // Example: total 5 with isVip false shows the pay button; total 0, isVip true or a
        // still-null isVip hides it.
        data.run {
            val likelist = likelist
            likeMeAdapter.setTotalCount(total)
            likeMeAdapter.setIsVip(isVip ?: false)
            updateParentLikeUserNum(total)
            viewBinding.tvSeeWhoLikeU.run {
                if (total > 0 && isVip == false) {
                    visible()
                } else {
                    gone()
                }
            }
            // Page 1 clears the adapter even when the new list is null or empty. The notice view
            // is hidden only when rows arrive.
            if (page == 1) {
                likeMeAdapter.clear()
                // Empty or null lists add nothing, so the adapter stays cleared.
                likelist?.run {
                    if (isNotEmpty()) {
                        likeMeAdapter.addAll(likelist)
                        viewBinding.multipleView.gone()
                    }
                }
            } else {
                likelist?.run {
                    if (isNotEmpty()) {
                        likeMeAdapter.addAll(likelist)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the parent is a MessageFragment.
     */
    private fun updateParentLikeUserNum(num: Int) {
        (parentFragment as? MessageFragment)?.run {
            updateLikeMeNum(num)
        }
    }

    /**
     * Sticky delivery also hands over an event posted before this fragment registered, and it runs
     * on the main thread. Registration depends on needEventBus set in initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveRefreshEvent(zEvent: ZEvent) {
        when (zEvent.eventId) {
            9016 -> {
                // Same as onRefresh but without refreshUserData, so isVip keeps its last value.
                page = 1
                presenter?.run {
                    setRequest(this@LikeMeFragment)
                    start()
                }
            }
        }
    }

    private fun checkShowPayAd(code: String) {
        // The dialog code becomes part of the key, e.g. "8301" gives "payDialog_likeMe_8301". An
        // ad is shown only when the response data has isView true.
        UserRepo.getAdShow("payDialog_likeMe_$code", object : BaseObserver<AdsViewData?>() {
            override fun onSuccess(data: BaseResponse<AdsViewData?>?) {
                data?.data?.run {
                    if (isView) {
                        showAd()
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    private fun showAd() {
        // Asks the factory for the ad id with argument 1, then checks whether that id is ready to
        // show.
        val adId = AdvertFactory.create().getAdId(1)
        val isReady = AdvertFactory.create().isReady(adId)

        // ad_call is tracked whether or not the ad is ready, with ad_if_ready recording which.
        Analytics.track("ad_call", mutableMapOf<String, Any>(
                "placement_id" to (adId ?: "")
                , "adFormat" to "Interstitial"
                , "placement" to "close_packages_pop"
                , "ad_if_ready" to isReady
        ))
        // An ad that is not ready is skipped, with no retry.
        if (isReady) {
            val placement = "close_packages_pop"
            AdvertFactory.create().showAd(adId, requireActivity(), object : AdvertAdapterListener() {

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track("ad_show", mutableMapOf<String, Any>(
                            "placement_id" to (advertInfo?.placementId ?: "")
                            , "adFormat" to (advertInfo?.adFormat ?: "")
                            , "placement" to placement
                    ))

                    // Missing ad info falls back to empty strings and a revenue of 0.0, so every
                    // key is always present.
                    Analytics.track("ad_revenue", mutableMapOf<String, Any>(
                            "countryCode" to (advertInfo?.countryCode ?: "")
                            , "revenue" to (advertInfo?.revenue ?: 0.0)
                            , "currency" to (advertInfo?.currency ?: "")
                            , "networkName" to (advertInfo?.networkName ?: "")
                            , "adUnitild" to (advertInfo?.adUnitild ?: "")
                            , "adFormat" to (advertInfo?.adFormat ?: "")
                            , "placement" to placement
                    ))
                }

                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    Analytics.track("ad_complete", mutableMapOf<String, Any>(
                            "placement_id" to (advertInfo?.placementId ?: "")
                            , "adFormat" to (advertInfo?.adFormat ?: "")
                            , "placement" to placement
                    ))
                }

                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                }

            })
        }
    }
}
