/*
 * Loads the hot list screen's data and hands every result to IHotView through callbacks. start
 * fetches the language list, the daily box config and the labels once, and each resume refreshes
 * the user's role. The view calls in for anchor lists and likes. Daily box state lives in
 * leftSeconds, totalSeconds and turntableConfig: getDayBoxConfig resets these from the server and
 * either marks the box as ready or starts a one-second countdown that fetches the config again
 * when it runs out. onDetach disposes that countdown.
 */
package com.cb.home

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.library.common.structure.BaseUIPresenter
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.CommonModel
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class HotPresenter : BaseUIPresenter<IHotView>() {
    /**
     * Built on first use, so lifecycle is read then rather than when the presenter is constructed.
     */
    private val homeModel by lazy {
        HomeModel(lifecycle)
    }
    private val userModel by lazy {
        UserModel(lifecycle)
    }
    private val commonModel by lazy {
        CommonModel(lifecycle)
    }
    /**
     * Set only after a successful hot or card list response, so it holds the language of the last
     * list that loaded, not the last one requested.
     */
    var languageCodeP: String? = null

    /**
     * Stops the countdown, so later ticks no longer decrement leftSeconds or call the view.
     */
    override fun onDetach() {
        dayBoxCountDown?.dispose()
    }

    override fun start() {
        //获取语言列表
        getHomeLanguage()
        getDayBoxConfig()
        getLabelList()
    }

    /**
     * Runs on every resume, so a role change made elsewhere shows when the screen returns.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getUserInfoData()
    }

    private fun getHomeLanguage() {
        homeModel.getLanguage(object : BaseObserver<CountryData>() {
            override fun onSuccess(data: BaseResponse<CountryData>?) {
                // A missing response or data yields null for both lists, the same as a failure.
                view?.onLanguageList(data?.data?.languages, data?.data?.new_languages)
            }

            override fun onFailure(e: Throwable?) {
                view?.onLanguageList(null, null)
            }
        })
    }

    private fun getUserInfoData() {
        userModel.getMineInfo(object : UserModel.UserInfoCallback<UserData> {
            override fun onUserData(info: UserData?) {
                // A null info is ignored: no role is sent and nothing is saved.
                info?.let {
                    view?.onMyRole(it.user.role)
                    UserData.saveUser(it)
                }
            }
        })
    }

    /**
     * Holds the running interval; launchCountDown replaces it each time the countdown starts.
     */
    private var dayBoxCountDown: Disposable? = null
    /**
     * Stays null until the first successful config arrives.
     */
    var leftSeconds: Long? = null
    /**
     * Defaults to 18 hours, which is 64800 seconds, until the server sends total_seconds.
     */
    var totalSeconds: Long = 18 * 60 * 60 // 18 hours
    var isShowAd = false//是否展示广告
    private fun getDayBoxConfig() {
        UserRepo.getDayBoxConfig(object : BaseObserver<DayBoxConfig>() {
            override fun onSuccess(data: BaseResponse<DayBoxConfig>?) {
                // Only a successful response changes state; on failure any running countdown keeps
                // going.
                if (data?.isSuccess == true) {
                    // Disposed first, so two intervals never decrement leftSeconds at the same
                    // time.
                    dayBoxCountDown?.dispose()
                    // A missing next_seconds counts as 0, which shows the box as ready.
                    leftSeconds = data.data?.next_seconds ?: 0
                    totalSeconds = data.data?.total_seconds ?: 18 * 60 * 60
                    turntableConfig = data.data?.sign_turntable_config
                    if (leftSeconds == 0L) {
                        // Enable the box
                        view?.onDayBoxConfig(true, "Receive")
                        return
                    }
                    // For example, 3661 seconds is passed to getHmsTime as 3661000 milliseconds.
                    view?.onDayBoxConfig(false, TimeUtil.getHmsTime(leftSeconds!! * 1000))
                    launchCountDown()
                }
            }

            override fun onFailure(e: Throwable?) {}

        })
    }

    var turntableConfig: List<String>? = null

    private fun getLabelList() {
        commonModel.getLabelList(object : BaseObserver<HomeLabelData>() {
            override fun onSuccess(data: BaseResponse<HomeLabelData>?) {
                // Only the first label group's sub list is used; an empty labels list gives null.
                view?.onLabelList(data?.data?.labels?.firstOrNull()?.sub)
            }

            override fun onFailure(e: Throwable?) {
                view?.onLabelList(null)
            }
        })
    }

    private fun launchCountDown() {
        // The first tick comes one second after subscribing, then one comes every second.
        dayBoxCountDown = Observable.interval(1, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                // Tracing leftSeconds 2: the first tick shows 1, the second shows 0, and the third
                // reaches -1 and takes the else branch, so zero stays on screen for one second.
                leftSeconds = leftSeconds?.minus(1)
                if (leftSeconds != null && leftSeconds!! >= 0) {
                    view?.onDayBoxConfig(false, TimeUtil.getHmsTime(leftSeconds!! * 1000))
                } else {
                    // The refetch brings a new next_seconds and starts a fresh countdown when it
                    // is above zero.
                    dayBoxCountDown?.dispose()
                    getDayBoxConfig()
                }
            }
    }

    fun refreshDayBoxConfig() {
        getDayBoxConfig()
    }

    /**
     * hot接口
     */
    fun getAnchorList(page: Int, languageCode: String?, isManual: Boolean, labelId: Int) {
        // A null language is sent as an empty string.
        homeModel.getAnchorListByLanguage(
            page,
            1,
            languageCode ?: "",
            labelId,
            object : BaseObserver<AnchorListData>() {
                override fun onSuccess(data: BaseResponse<AnchorListData>?) {
                    languageCodeP = languageCode
                    data?.data?.let { info ->
                        if (info.total <= 0) {
                            view?.onAnchorList(isManual, info.recommend_list, true)
                        } else {
                            view?.onAnchorList(isManual, info.list, false)
                        }
                    }

                }

                override fun onFailure(e: Throwable?) {
                    view?.onAnchorNetError()
                }
            })
    }

    /**
     * 卡牌相遇玩法接口
     */
    fun getAnchorListForCard(page: Int, languageCode: String?, isManual: Boolean) {
        homeModel.getAnchorListByCard(page, languageCode ?: "",object : BaseObserver<AnchorListData>() {
                override fun onSuccess(data: BaseResponse<AnchorListData>?) {
                    languageCodeP = languageCode
                    // The recommend flag comes from the response and is false when data is
                    // missing.
                    view?.onAnchorList(isManual,
                        data?.data?.list,
                        data?.data?.isRecommend ?: false)
                }

                override fun onFailure(e: Throwable?) {
                    view?.onAnchorNetError()
                }
            })
    }
    /**
     * H接口
     */
    fun getAnchorListHoldU(page: Int, languageCode: String?, isManual: Boolean, labelId: Int) {
        homeModel.getAnchorListByLanguageHoldU(
            page,
            1,
            languageCode ?: "",
            labelId,
            object : BaseObserver<AnchorListData>() {
                override fun onSuccess(data: BaseResponse<AnchorListData>?) {
                    // Unlike the other list calls, this one leaves languageCodeP unchanged.
                    view?.onAnchorList(isManual, data?.data?.list, false)
                }
                override fun onFailure(e: Throwable?) {
                    view?.onAnchorNetError()
                }
            })
    }

    fun likeOrUnLike(userId: String?, like: Boolean, likeNum: Int) {
        // Null, empty or non-digit ids such as "12a" return without a request.
        if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) return
        userModel.likeAnchor(userId, "single_list_page", object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                // like is the state before the toggle: like true with likeNum 5 reports false and
                // 4. A failure reports nothing.
                view?.onLikeResult(userId, !like, if (like) likeNum - 1 else likeNum + 1)
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    val countryCodeLiveData by lazy {
        MutableLiveData<String>()
    }
}
