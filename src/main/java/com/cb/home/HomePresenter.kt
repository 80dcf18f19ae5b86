/*
 * Runs the home screen's data loading and passes the results to an IHomeView. start registers for
 * bus events and fetches the A/B list mode. Each lifecycle resume goes through showAblumTips,
 * which either asks the view for the album tip or calls doOnResume. doOnResume loads a batch of
 * data once per presenter, guarded by isInit, and fetches the floating ad on every call. Results
 * reach the view through callbacks or the three LiveData fields, and most failures are ignored
 * silently.
 */
package com.cb.home

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cb.router.provider.StoreServiceProvider
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.ABTestMode
import com.library.common.user.UserManager
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.model.CommonModel
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePresenter : BaseUIPresenter<IHomeView>() {
    /**
     * Holds the new-user pack product read from StoreServiceProvider; it is read again after event
     * 9001 clears the cached product.
     */
    val productLiveData: MutableLiveData<Product> by lazy {
        MutableLiveData()
    }

    /**
     * Set only to 1, and only when event 9001 arrives.
     */
    val stopCountDown: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }
    /**
     * Turns true on the first doOnResume that gets past the album-tip check and is never reset
     * here, so the one-time loads run once per presenter instance.
     */
    private var isInit = false
    val languageData: MutableLiveData<CountryData> by lazy {
        MutableLiveData()
    }

    /**
     * Pairs with the registration in start, so bus delivery stops once the presenter is detached.
     */
    override fun onDetach() {
        unRegisterEventBus()
    }

    override fun start() {
        // Registration is needed for onReceiveEvent to receive ZEvent posts.
        registerEventBus()
        getAbConfig()
        Log.d("TAG", "start: isInit="+isInit)
    }

    /**
     * Each model is built on first use and bound to the presenter's lifecycle.
     */
    private val homeModel: HomeModel by lazy {
        HomeModel(lifecycle)
    }

    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    private val commonModel: CommonModel by lazy {
        CommonModel(lifecycle)
    }

    fun getRecommendAnchor() {
        getSayHiAnchorList()
    }

    fun getSayHiAnchorList() {
        homeModel.getSayHiAnchorList(object : BaseObserver<SayHiData>() {
            override fun onSuccess(data: BaseResponse<SayHiData>?) {
                data?.let {
                    if (it.isSuccess()) {
                        // A null or unsuccessful response reaches the view not at all, rather than
                        // as an empty list.
                        view?.onSayHi(data.data, true)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Every resume goes through the album-tip check, and that check decides whether doOnResume
        // runs.
        showAblumTips()
    }

    fun doOnResume() {
        if (!isInit){
            isInit = true
            haveReward()
            getRecommendAnchor()
            getHomeLanguage()
            getRechargeNewUserPackData()
            getAd()
            getSignInConfig()
        }
        // Outside the isInit guard, so the floating ad is requested on every resume that reaches
        // doOnResume.
        getFloatAd()
    }

    /**
     * Both callbacks are empty, so the view gets no result from sayHi.
     */
    fun sayHi(anchorIdList: List<Int>) {
        homeModel.sayHi(anchorIdList, object : BaseObserver<Any>() {
            override fun onFailure(e: Throwable?) {
            }

            override fun onSuccess(data: BaseResponse<Any>?) {

            }
        })
    }


    /**
     * 首页显示相册权限提示弹窗，否则执行 doOnResume
     */
    fun showAblumTips() {
        // The tip replaces doOnResume only when the tip flag is false and the role is 4. In that
        // case the first-time loads wait for a later resume where this condition no longer holds.
        if (!UserManager.instance().isOpenAlbumTip() &&
            UserManager.instance().getRole() == 4
        ) {
            view?.onAblumTips()
        } else {
            doOnResume()
        }

    }

    /**
     * 获取首页语言
     * */
    private fun getHomeLanguage() {
        homeModel.getLanguage(object : BaseObserver<CountryData>() {
            override fun onSuccess(data: BaseResponse<CountryData>?) {
                data?.let {
                    if (it.isSuccess()) languageData.value = data.data
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    /**
     * 免费秒领礼卡、60秒
     */
    private fun haveReward() {
        userModel.userAccount(object : BaseObserver<AccountData>() {
            override fun onSuccess(data: BaseResponse<AccountData>?) {
                data?.let {
                    if (it.isSuccess()) {
                        // A null payload returns from onSuccess, because let is inline.
                        val data = it.data ?: return
                        val seconds = data.seconds
                        val free_cards = data.free_cards
                        // Either value being positive qualifies. For example, seconds 0 with
                        // free_cards 2 still opens the dialog, which receives only the seconds.
                        if (seconds > 0 || free_cards > 0) {
                            //用户是否看过了60s免費
                            if (!UserManager.instance().isShow60s()) {
                                view?.onReward60sDialog(seconds)
                                // The flag is saved after showing, so the dialog appears at most
                                // once while UserManager keeps that flag.
                                UserManager.instance().saveIsShow60s(true)
                            }
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    /**
     * 首页弹窗
     */
    private fun getAd() {
        commonModel.getAd(3, object : BaseObserver<AdsData>() {
            override fun onSuccess(data: BaseResponse<AdsData>?) {
                data?.let {
                    if (it.isSuccess()) {
                        val list: List<AdsBean>? = data.data?.list
                        // A null or empty list shows no dialog.
                        if (list != null && list.isNotEmpty()) {
                            view?.onAdDialog(list)
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    private fun getFloatAd() {
        commonModel.getAd(2, object : BaseObserver<AdsData>() {
            override fun onSuccess(data: BaseResponse<AdsData>?) {
                data?.let {
                    if (it.isSuccess()) {
                        val list: List<AdsBean>? = data.data?.list
                        // Needs a non-empty list and isShowPopAds to be true. The current time in
                        // milliseconds is then saved after the view is told.
                        if (list != null && list.isNotEmpty() && UserManager.instance()
                                .isShowPopAds()
                        ) {
                            view?.onFloatAd(list)
                            UserManager.instance()
                                .savePopAdsShowTime(System.currentTimeMillis())
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    private fun getRechargeNewUserPackData() {
        // A synchronous read with no request. It sets value directly, so it must run on the main
        // thread, which the MAIN subscription and resume path provide.
        productLiveData.value = StoreServiceProvider.getNewPackProduct()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ZEvent) {
        // The order matters: signal the countdown to stop, clear the cached product, then re-read
        // so productLiveData receives whatever the provider returns after clearing.
        if (event.eventId == 9001) {
            stopCountDown.value = 1
            StoreServiceProvider.clearNewPkgProduct()
            getRechargeNewUserPackData()
        }
    }

    private fun getSignInConfig() {
        commonModel.getSignConfig(object : BaseObserver<SignInConfig>() {
            override fun onSuccess(data: BaseResponse<SignInConfig>?) {
                Log.i("HomePresenter", "first:${data?.data?.first}")
                Log.i("HomePresenter", "checkin:${data?.data?.checkin}")
                // Called regardless of success, so the view can receive null when the response or
                // its data is null.
                view?.onSignIn(data?.data)
            }

            override fun onFailure(e: Throwable?) {
                Log.i("HomePresenter", "e:${e?.message}")
            }
        })
    }


    private fun getAbConfig(){
        UserRepo.getAbConfig(object : BaseObserver<AbConfig>() {
            override fun onSuccess(data: BaseResponse<AbConfig>?) {
                if (data!=null&&data.isSuccess()){
                    val data = data.data
                    // Any other value, including a null data or index_list, maps to "b".
                    val testMode = if (data?.index_list=="double_list"){
                        "a"
                    }else{
                        "b"
                    }
                    Log.i("HomePresenter", "testMode:$testMode")
                    // The saved mode is what the failure paths below fall back to.
                    ABTestMode.getInstance().saveHomeListMode(testMode)
                    view?.onIntoAOrB(testMode)
                }else{
                    // An unsuccessful or null response and a network failure both use the stored
                    // mode, so the view always gets a mode.
                    view?.onIntoAOrB(ABTestMode.getInstance().getHomeListMode())
                }
            }

            override fun onFailure(e: Throwable?) {
                view?.onIntoAOrB(ABTestMode.getInstance().getHomeListMode())
            }

        })
    }

}
